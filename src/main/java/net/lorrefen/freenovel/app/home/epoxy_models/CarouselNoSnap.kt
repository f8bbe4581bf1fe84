/*
 * Returning null from getSnapHelperFactory turns snapping off, so this Epoxy carousel scrolls
 * freely.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

class CarouselNoSnap(context: Context) : Carousel(context) {
    var itemDecoration: RecyclerView.ItemDecoration? = null
    override fun getSnapHelperFactory(): Nothing? {
        return null
    }
}
