/*
 * Decides whether a horizontally paged RecyclerView shows its last item with nothing further to
 * the right and no scroll since the flag was last cleared; if so, it runs the given action and
 * returns true. Any layout manager that is not a LinearLayoutManager gives false.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.jvm.internal.Ref

object ReaderScrollUtil {
    @JvmStatic
    fun invokeIfAtEnd(invoker: ReaderFragmentInvoker, recyclerView: RecyclerView, scrolling: Ref.BooleanRef): Boolean {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            var snapView: View? = null
            // The snap helper is only reachable through RecyclerView's private fling listener field
            val snapHelper = RecyclerView::class.java.getDeclaredField("mOnFlingListener").apply {
                    isAccessible = true
                }.get(recyclerView) as? SnapHelper
            if (snapHelper != null) snapView = snapHelper.findSnapView(layoutManager)
            // The snapped view takes priority over the last visible one: with 10 items and the
            // snap on position 9, lastPos is 9, which equals itemCount - 1.
            val lastPos = if (snapView != null) layoutManager.getPosition(snapView) else layoutManager.findLastVisibleItemPosition()
            val isLastItem = lastPos == layoutManager.getItemCount() - 1
            if (isLastItem && !recyclerView.canScrollHorizontally(1) && !scrolling.element) {
                invoker.invoke()
                return true
            }
        }
        return false
    }
}
