/*
 * Extends LinearLayoutManager only to change smoothScrollToPosition. Each request builds a
 * Material CenterSmoothScroller aimed at the requested position and starts it. Both constructors
 * pass their arguments straight through.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CenterSmoothScroller

class CenterLayoutManager : LinearLayoutManager {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int,
    ) {
        // A new scroller is made on every call, so an earlier request's target never carries over.
        val smoothScroller = CenterSmoothScroller(recyclerView.context, 2)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
