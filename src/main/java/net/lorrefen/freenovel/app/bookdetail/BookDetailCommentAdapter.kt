/*
 * Binds one user comment in the horizontal comment list: avatar, name, relative time, content,
 * pinned tag and like count. Like taps are routed through addOnClickListener to the adapter's
 * child-click listener. getTimeStr turns the comment's timestamp into a plural-aware label that
 * grows coarser with age.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.graphics.Color
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import app.model.Comment
import net.lorrefen.freenovel.R
import util.dp

class BookDetailCommentAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment_hori) {
    override fun convert(helper: BaseViewHolder, item: Comment?) {
        item?.let { comment ->
            val avatar = helper.getView<CircleImageView>(R.id.comment_item_avatar)

            Glide.with(avatar.context)
                    .load(comment.userAvatar)
                    .apply(RequestOptions()
                            .error(R.drawable.ic_mine_default_user_avatar)
                            .placeholder(R.drawable.ic_mine_default_user_avatar)
                    )
                    .into(avatar)

            val likeBtn = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
            // A voted comment shows at least 1 like, even if its stored count is 0 or negative.
            val voteNum = if (comment.voted) {
                if (comment.voteNum < 1) 1 else comment.voteNum
            } else {
                comment.voteNum
            }
            val icLikeDrawable = ContextCompat.getDrawable(mContext, if (comment.voted) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
            icLikeDrawable?.setBounds(0, 0, icLikeDrawable.minimumWidth, icLikeDrawable.minimumHeight)
            likeBtn.setCompoundDrawables(icLikeDrawable, null, null, null)
            // With no likes, the count text is empty and the icon gets no padding.
            likeBtn.compoundDrawablePadding = if (voteNum <= 0) 0 else 2f.dp.toInt()
            // The like button is disabled while the comment is pending.
            likeBtn.isEnabled = !comment.pending
            // Stored seconds are scaled to milliseconds for getTimeStr. Newlines become <br>
            // before HTML parsing so that line breaks survive. The pinned tag shows only when top
            // is 1.
            helper
                    .setText(R.id.comment_item_name, comment.userNick)
                    .setText(R.id.comment_item_time, getTimeStr(mContext, comment.commentTimeSeconds * 1000L))
                    .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent.replace("\n", "<br>")))
                    .setGone(R.id.comment_item_top_tag, comment.top == 1)
                    .setText(R.id.comment_item_like_num, if (voteNum <= 0) "" else voteNum.toString())
                    .setTextColor(R.id.comment_item_like_num, Color.parseColor(if (comment.voted) "#000000" else "#888888"))
                    .addOnClickListener(R.id.comment_item_like_num)
        }
    }

    // Relative "time ago" label for a timestamp in milliseconds.
    private fun getTimeStr(context: Context, timeMillis: Long): String {
        // A timestamp in the future gives negative seconds and so the "Latest" label.
        val seconds = (System.currentTimeMillis() - timeMillis) / 1000L
        if (seconds < 60L) {
            return "Latest"
        }
        val minutes = seconds / 60L
        if (minutes < 60L) {
            val count = minutes.toInt()
            return context.resources.getQuantityString(R.plurals.time_min, count, count)
        }
        // Example: 5400 s is 90 minutes, not under 60, so this gives 1 hour.
        val hours = seconds / 3600L
        if (hours < 24L) {
            val count = hours.toInt()
            return context.resources.getQuantityString(R.plurals.time_hour, count, count)
        }
        val days = hours / 24L
        if (days < 7L) {
            val count = days.toInt()
            return context.resources.getQuantityString(R.plurals.time_day, count, count)
        }
        // From 7 to 29 days, counts are whole weeks, so 10 days gives 1 week.
        if (days < 30L) {
            val count = (days / 7L).toInt()
            return context.resources.getQuantityString(R.plurals.time_week, count, count)
        }
        // Months are counted as 30 days, so 45 days gives 1 month and 400 days gives 13 months,
        // which becomes 1 year below.
        val months = days / 30L
        if (months < 12L) {
            val count = months.toInt()
            return context.resources.getQuantityString(R.plurals.time_month, count, count)
        }
        val count = (months / 12L).toInt()
        return context.resources.getQuantityString(R.plurals.time_year, count, count)
    }
}
