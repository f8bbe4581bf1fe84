/*
 * Sets the shared flag on any nonzero horizontal scroll and never clears it; vertical scrolling
 * leaves it unchanged.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollFlagListener(
    val scrolled: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dx != 0) {
            scrolled.element = true
        }
    }
}
