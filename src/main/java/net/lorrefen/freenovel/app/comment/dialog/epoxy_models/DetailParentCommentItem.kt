/*
 * Renders the parent comment at the top of a reply thread, with the same avatar, name, time, like
 * and "me" handling as the list row. Callers set `night`, `comment` and the listeners, then call
 * `bind()`. Differences from the list row: content is parsed as HTML, and the like count's color
 * follows the vote state. An optional quoted paragraph is shown only when non-empty. Like and more
 * both report to `listener` with the comment id as a string, distinguished by the tapped view.
 */
package net.lorrefen.freenovel.app.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import config.AppConfig
import app.binding.CommentItemBinding2
import app.model.Comment
import net.lorrefen.freenovel.R
import app.util2.DimenUtils

class DetailParentCommentItem constructor(
    context: Context,
): FrameLayout(context) {
    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
    }

    var night = false

    var index = 0

    lateinit var comment: Comment

    var fullVisibleChangeListener: ((Any) -> Unit)? = null

    /**
     * Receives the tapped view, `commentId` as a string and the comment, for both the like and
     * more buttons.
     */
    var listener: ((View, String?, Comment?) -> Unit)? = null

    /**
     * The argument order is comment then view, the reverse of the list row's reply callback.
     */
    var replyCommentListener: ((Comment, View) -> Unit)? = null

    var commentDetailListener: ((Comment) -> Unit)? = null

    /**
     * Inflated and attached to this view on the first read of `binding.value` inside `bind()`.
     */
    private val binding = lazy { CommentItemBinding2.inflate(LayoutInflater.from(context), this, true) }

    fun bind() {
        binding.value.commentItemName.setTextColor(if (!night) {
            ContextCompat.getColor(context, R.color.color_333333)
        } else {
            ContextCompat.getColor(context, R.color.color_99ffffff)
        })

        binding.value.commentItemContent.setTextColor(if (!night) {
            ContextCompat.getColor(context, R.color.color_333333)
        } else {
            ContextCompat.getColor(context, R.color.color_CCFFFFFF)
        })

        binding.value.commentItemParagraph.setTextColor(if (!night) {
            ContextCompat.getColor(context, R.color.color_333333)
        } else {
            ContextCompat.getColor(context, R.color.color_CCFFFFFF)
        })

        binding.value.divider.setBackgroundColor(if (!night) {
            ContextCompat.getColor(context, R.color.color_EEEEEE)
        } else {
            ContextCompat.getColor(context, R.color.color_14FFFFFF)
        })

        binding.value.commentItemParagraph.background = if (!night) {
            ContextCompat.getDrawable(context, R.drawable.comment_replay_item_bg)
        } else {
            ContextCompat.getDrawable(context, R.drawable.comment_replay_item_bg_night)
        }

        Glide.with(binding.value.commentItemAvatar)
            .load(comment.userAvatar)
            .apply(
                (RequestOptions()
                    .error(R.drawable.ic_mine_default_user_avatar) as RequestOptions)
                    .placeholder(R.drawable.ic_mine_default_user_avatar)
            )
            .into(binding.value.commentItemAvatar)

        var likes = comment.voteNum
        // 已点赞时点赞数至少显示为 1
        if (comment.isVote && likes < 1) {
            likes = 1
        }
        val drawableICON = ContextCompat.getDrawable(
            context,
            if (comment.isVote) {
                R.drawable.ic_comment_liked
            } else {
                R.drawable.ic_comment_unlike
            }
        )
        // Bounds must be set before `setCompoundDrawables`, or the icon has empty bounds.
        drawableICON?.setBounds(0, 0, drawableICON.minimumWidth, drawableICON.minimumHeight)
        binding.value.commentItemLikeNum.setCompoundDrawables(drawableICON, null, null, null)
        binding.value.commentItemLikeNum.compoundDrawablePadding =
            if (likes > 0) DimenUtils.dpToPixels(2f).toInt() else 0
        // Liking is disabled while the comment is pending.
        binding.value.commentItemLikeNum.isEnabled = !comment.pending
        binding.value.commentItemName.text = comment.userNick
        binding.value.commentItemTime.text = DimenUtils.formatRelativeTime(comment.commentTimeSeconds.toLong(), binding.value.rootView.context)
        // Content is parsed as HTML, so markup in it is rendered and entities are decoded rather
        // than shown raw.
        binding.value.commentItemContent.text = Html.fromHtml(comment.commentContent)
        binding.value.commentItemLikeNum.text = if (likes > 0) likes.toString() else ""
        // The count color switches between two fixed values by vote state.
        binding.value.commentItemLikeNum.setTextColor(Color.parseColor(if (comment.isVote) "#FFFDDB2C" else "#888888"))

        binding.value.commentItemLikeNum.setOnClickListener {
            // Like and more send identical arguments; only the view tells them apart.
            listener?.invoke(it, comment.commentId.toString(), comment)
        }

        binding.value.commentItemComment.setOnClickListener {
            replyCommentListener?.invoke(comment, it)
        }

        binding.value.commentMore.setOnClickListener {
            listener?.invoke(it, comment.commentId.toString(), comment)
        }

        binding.value.commentItemMe.visibility =
            if (AppConfig.isCurrentUser(comment.userId)) View.VISIBLE else View.GONE

        // An empty paragraph hides the quote and returns at once, so any step added below this
        // check is skipped for such comments.
        if (comment.paragraph.isEmpty()) {
            binding.value.commentItemParagraph.visibility = View.GONE
            return
        }
        binding.value.commentItemParagraph.visibility = View.VISIBLE
        binding.value.commentItemParagraph.text = comment.paragraph

    }


}
