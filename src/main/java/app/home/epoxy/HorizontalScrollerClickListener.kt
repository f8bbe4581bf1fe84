/*
 * Turns taps in a HorizontalScroller's book list into callbacks carrying the book id as a string
 * together with the whole recommend.
 */
package app.home.epoxy

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.epoxy_models.HorizontalScroller

class HorizontalScrollerClickListener(val scroller: HorizontalScroller) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // position indexes recommend.books directly, so the adapter rows must follow that list's
        // order.
        scroller.listener?.invoke(scroller.recommend.books[position].id.toString(), scroller.recommend)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // Only the play button reaches audioListener; other child clicks are ignored.
        if (view.id == R.id.iv_play) {
            scroller.audioListener?.invoke(
                scroller.recommend.books[position].id.toString(),
                scroller.recommend
            )
        }
    }
}
