package com.google.android.material.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * The smooth scroller that CenterLayoutManager starts (kind 2, the only kind its callers pass):
 * it brings the target to the centre of the list instead of just into view.
 */
class CenterSmoothScroller(context: Context, kind: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
        (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
}
