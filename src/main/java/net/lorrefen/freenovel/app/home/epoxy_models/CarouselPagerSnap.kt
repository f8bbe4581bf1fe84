/*
 * An Epoxy carousel that snaps through a CarouselSnapHelperFactory built with 1, and exposes a
 * setter for its own background color.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselSnapHelperFactory

class CarouselPagerSnap(context: Context) : Carousel(context) {
    var pagerEnabled = false

    var spanCount = 0

    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getSnapHelperFactory(): Carousel.SnapHelperFactory {
        return CarouselSnapHelperFactory(1)
    }

    /**
     * This colors the carousel view itself, so the color fills the strip behind all items.
     */
    fun setRootBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }
}
