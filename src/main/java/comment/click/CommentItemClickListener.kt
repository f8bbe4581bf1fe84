/*
 * Routes a tap on a comment row to one of the row item's callbacks, chosen by the type fixed at
 * construction. Types 0 and 1 pass the view, comment and position to onItemClick, type 2 calls
 * onReplyClick, and any other value calls onCommentClick. Every tap is then reported to the
 * click-tracking helper.
 */
package comment.click

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailCommentItem

class CommentItemClickListener(
    val item: DetailCommentItem,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                item.onItemClick?.invoke(v!!, item.comment, item.position)
            }
            0 -> {
                item.onItemClick?.invoke(v!!, item.comment, item.position)
            }
            2 -> {
                item.onReplyClick?.invoke(item.position, item.comment)
            }
            else -> {
                item.onCommentClick?.invoke(item.comment)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
