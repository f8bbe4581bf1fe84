/*
 * Turns a touch on a page into a paragraph selection. It finds the text line under the touch,
 * takes that line's paragraph index, marks that paragraph on every visible page and collects their
 * selection text, then vibrates and shows a tooltip near the touch. ReaderGestureListener calls it
 * on a long press, and it returns true only when a paragraph was found.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.R
import util.DimenUtils

class ReaderDispatchLambda(
    val fragment: ReaderFragmentNew,
    val recyclerView: RecyclerView
) : Function3<MotionEvent, View, Int, Boolean> {
    override fun invoke(event: MotionEvent, view: View, index: Int): Boolean {
        val pageTextView: PageItemTextView? = view.findViewById(R.id.page_text_view)
        return if (ReaderFragmentNew.isViewHit(pageTextView, event.rawX, event.rawY) && pageTextView != null) {
            // startY is the text view's top within the RecyclerView: an item at top 200 with the
            // text view 40 below it gives 240, so a touch at y=500 lands at 260 in the text.
            val startY = view.top + pageTextView.top
            val xOffset = view.left
            // Converts the touch Y into the page text's coordinate space so it can be matched
            // against line positions.
            val adjustedY = event.y - startY
            val pageData = pageTextView.pageData
            var cursor = -1
            if (pageData != null) {
                val lines = pageData.lines
                val pred = LineOffsetMatcher(adjustedY, pageTextView)
                val lIndex = com.bumptech.glide.c_2.binarySearch(lines, lines.size, pred)
                // A negative search result means no line matched, so cursor stays -1 and the
                // method returns false.
                if (lIndex >= 0) cursor = lines.get(lIndex).paragraphIndex
            }
            if (cursor >= 0) {
                val range = fragment.visibleRange()
                val selectedBuilder = StringBuilder()
                // Both ends of the range are included: the break runs before the increment so that
                // last is handled, a first past last skips the loop, and positions without a
                // laid-out view are passed over.
                var i = range.first
                val last = range.second
                if (i <= last) {
                    while (true) {
                        val pageView = recyclerView.layoutManager?.findViewByPosition(i)
                        if (pageView != null) {
                            val pageItemTextView: PageItemTextView? = pageView.findViewById(R.id.page_text_view)
                            if (pageItemTextView != null) {
                                pageItemTextView.setCurrSelectedParagraph(cursor)
                                selectedBuilder.append(pageItemTextView.getSelectionText())
                            }
                        }
                        if (i == last) break
                        i++
                    }
                }
                val adHost = fragment.endGuide()
                val callbacks = adHost as ReaderPageCallbacks
                val readerFrag = callbacks.fragment
                val ctx = readerFrag.requireContext()
                androidx.appcompat.app.z.vibrateShortly(ctx)
                val selectedText = selectedBuilder.toString()
                // Show the popup above the touch point unless it is too close to the top edge
                if (event.y > DimenUtils.dpToPx(138.0f)) {
                    ReaderFragmentNew.showTooltip(
                        readerFrag, true, event.rawX, event.rawY - DimenUtils.dpToPx(72.0f),
                        selectedText, cursor
                    )
                } else {
                    ReaderFragmentNew.showTooltip(
                        readerFrag, false, event.rawX, event.rawY + DimenUtils.dpToPx(36.0f),
                        selectedText, cursor
                    )
                }
                true
            } else {
                false
            }
        } else {
            false
        }
    }
}
