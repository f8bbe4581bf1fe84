/*
 * Binds each Comment into the item_book_detail_comment row of a BaseQuickAdapter list: avatar,
 * name, relative time, HTML content, like count and icon, and an inline preview of replies. A full
 * bind in convert sets every view. convertPayloads redraws only the like widget for payload 1, or
 * the reply preview for payload 2. Both paths share the two lazily loaded like drawables and the
 * convertReplies helper, which rebuilds the reply rows and their label.
 */
package net.lorrefen.freenovel.app.comment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import config.AppConfig
import de.hdodenhof.circleimageview.CircleImageView
import image.sizeOptions
import app.model.Comment
import net.lorrefen.freenovel.R
import app.util2.DimenUtils

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {
    /**
     * Loaded once on first use and shared by every row. Each bind sets the bounds again because
     * setCompoundDrawables draws with the drawable's own bounds.
     */
    private val likedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(mContext, R.drawable.ic_comment_liked)
    }

    private val unlikedDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(mContext, R.drawable.ic_comment_unlike)
    }

    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val size = comment.replyCount
        val list = comment.reply

        val imageView = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        Glide.with(imageView)
                .load(comment.userAvatar)
                .apply(sizeOptions(R.drawable.ic_mine_default_user_avatar)
                        .g(R.drawable.ic_mine_default_user_avatar)
                ).into(imageView)

        val likeNumTv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A voted comment shows at least 1 so the user's own like never looks empty. Voted with
        // voteNum 0 shows 1; not voted with 0 shows no text and no icon padding.
        val voteNum = if (comment.isVote()) comment.voteNum.coerceAtLeast(1) else comment.voteNum
        val voteDrawable = if (comment.isVote()) likedDrawable else unlikedDrawable
        voteDrawable?.setBounds(0, 0, voteDrawable.minimumWidth, voteDrawable.minimumHeight)
        likeNumTv.setCompoundDrawables(voteDrawable, null, null, null)
        likeNumTv.compoundDrawablePadding = if (voteNum <= 0) 0 else DimenUtils.dpToPixels(2f).toInt()
        // Disabled while comment.pending is true, so the like view takes no clicks in that state.
        likeNumTv.isEnabled = !comment.pending
        // The boolean passed to setGone is the visibility here: the top tag shows only when top is
        // 1.
        helper.setText(R.id.comment_item_name, comment.userNick)
                .setText(R.id.comment_item_time, DimenUtils.formatRelativeTime(comment.commentTimeSeconds.toLong(), mContext))
                .setGone(R.id.comment_item_top_tag, comment.top == 1)
                .addOnClickListener(R.id.comment_item_like_num)
                .addOnClickListener(R.id.comment_more)
                .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent))
                .setText(R.id.comment_item_like_num, if (voteNum <= 0) "" else voteNum.toString())
                .setTextColor(R.id.comment_item_like_num, Color.parseColor(if (comment.isVote()) "#03B359" else "#888888"))
        // The reply preview shows only when the reply list has entries, while replyCount alone
        // controls the all-replies entry, so the two can differ.
        val isHideRelay = list.isNullOrEmpty()
        if (!isHideRelay) {
            convertReplies(helper, comment)
        }
        helper.setGone(R.id.comment_item_replay_content_layout, !isHideRelay)
                .setGone(R.id.comment_item_replay, size > 0)
                .setText(R.id.comment_item_replay_count, if (size == 1) mContext.getString(R.string.comment_all_reply, size) else mContext.getString(R.string.comment_all_replies, size))
                .setGone(R.id.comment_item_me, AppConfig.isCurrentUser(comment.userId))
                .addOnClickListener(R.id.comment_item_replay)
    }

    /**
     * Payloads come from partial notifyItemChanged updates. Values other than 1 and 2 are ignored,
     * and a null item skips that payload.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: Comment?, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                2 -> {
                    if (item == null) continue
                    helper.setGone(R.id.comment_item_replay, true)
                    convertReplies(helper, item)
                }

                1 -> {
                    if (item == null) continue
                    val likeNumTv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
                    val voteNum = if (item.isVote()) item.voteNum.coerceAtLeast(1) else item.voteNum
                    val voteDrawable = if (item.isVote()) likedDrawable else unlikedDrawable
                    voteDrawable?.setBounds(0, 0, voteDrawable.minimumWidth, voteDrawable.minimumHeight)
                    likeNumTv.setCompoundDrawables(voteDrawable, null, null, null)
                    likeNumTv.compoundDrawablePadding = if (voteNum <= 0) 0 else DimenUtils.dpToPixels(2f).toInt()
                    // As in the full bind, this path also sets the like text colour, so the
                    // colour follows the vote state.
                    helper.setText(R.id.comment_item_like_num, if (voteNum <= 0) "" else voteNum.toString()).setTextColor(R.id.comment_item_like_num, Color.parseColor(if (item.isVote()) "#03B359" else "#888888"))
                }

            }
        }
    }

    /**
     * Expects a non-empty reply list, since list!! throws on null and last() throws on an empty
     * list. convert calls it only after checking this.
     */
    private fun convertReplies(holder: BaseViewHolder, item: Comment) {
        val size = item.replyCount
        val list = item.reply


        val repliesLayout = holder.getView<LinearLayout>(R.id.comment_item_replay_content_layout)
        repliesLayout.visibility = View.VISIBLE
        // Clearing first stops a recycled holder from keeping the previous item's reply rows above
        // the new ones.
        repliesLayout.removeAllViews()
        for (i in list!!.indices)
            repliesLayout.addView(DimenUtils.buildCommentView(mContext, list[i] as Comment, true, false))
        // The label comes from the last reply's labelType: 1 shows the comment_author text, 3 the
        // comment_most_like text, and any other value hides the label.
        val lastIndex = (list.last() as Comment).labelType
        when (lastIndex) {
            1 -> {
                holder.setGone(R.id.comment_item_replay_flag, true)
                holder.setText(R.id.comment_item_replay_flag, mContext.getString(R.string.comment_author))
            }

            3 -> {
                holder.setGone(R.id.comment_item_replay_flag, true)
                holder.setText(R.id.comment_item_replay_flag, mContext.getString(R.string.comment_most_like))
            }

            else -> holder.setGone(R.id.comment_item_replay_flag, false)
        }
        // The singular string is used only for exactly 1; 0 and 2 or more use the plural string.
        holder.setText(R.id.comment_item_replay_count, if (size == 1) mContext.getString(R.string.comment_all_reply, size) else mContext.getString(R.string.comment_all_replies, size))
    }

}
