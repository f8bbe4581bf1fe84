package com.airbnb.epoxy

import android.content.Context
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

/**
 * The app's snap helper factory for carousels (its own type, not Epoxy's API): kind 1 snaps one
 * page at a time, any other kind snaps like Epoxy's default carousel.
 */
class CarouselSnapHelperFactory(private val kind: Int) : Carousel.SnapHelperFactory() {
    override fun buildSnapHelper(context: Context): SnapHelper =
        if (kind == 1) PagerSnapHelper() else LinearSnapHelper()
}
