/*
 * Routes a tap on a parent comment row by the type given at construction: types 0 and 1 pass the
 * view, comment and position to onItemClick, and every other type, including 2, goes to
 * onReplyClick. Each tap is then tracked.
 */
package comment.click

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailParentCommentItem

class ParentCommentClickListener(
    val item: DetailParentCommentItem,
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
            else -> {
                item.onReplyClick?.invoke(item.position, item.comment)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
