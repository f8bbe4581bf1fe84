/*
 * Renders one comment row in the comment dialog: avatar, name, relative time and content, the
 * latter optionally styled as a reply to another user's nick. It also shows the like count,
 * top/author/"me" tags, inline reply previews and a replies entry. Callers set `night`, `detail`,
 * `index`, `showDivider`, `comment` and the listeners, then call `bind()`. `bind()` sets every
 * visibility and text it touches on both branches, so a recycled view can be rebound. Taps go out
 * through three callbacks: `listener` for like and more, telling them apart by the view passed,
 * `replyCommentListener` for reply and `commentDetailListener` for opening the replies.
 */
package net.lorrefen.freenovel.app.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import config.AppConfig
import app.binding.CommentItemBinding
import app.model.Comment
import net.lorrefen.freenovel.R
import app.util2.DimenUtils
import java.util.Objects

class DetailCommentItem constructor(
    context: Context,
): FrameLayout(context) {
    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
    }

    var night = false

    var detail = false

    /**
     * Passed back through `listener` and `replyCommentListener` so the caller can locate this row.
     */
    var index = 0

    var showDivider: Boolean = true

    /**
     * Must be set before `bind()`; every branch of `bind()` reads it.
     */
    lateinit var comment: Comment

    var fullVisibleChangeListener: ((Boolean) -> Unit)? = null

    /**
     * The first argument is the tapped view, which is how a handler tells the like button from the
     * more button.
     */
    var listener: ((View, Comment?, Int?) -> Unit)? = null

    var replyCommentListener: ((Int?, Comment?) -> Unit)? = null

    var commentDetailListener: ((Comment) -> Unit)? = null

    fun setCustomPaddingStart(paddingStart: Int) {
        // Sets only the left padding and clears the top, right and bottom padding.
        setPadding(paddingStart, 0, 0, 0)
    }

    private val binding = lazy { CommentItemBinding.inflate(LayoutInflater.from(context), this, true) }

    // 状态 3 与 4 时通知完整可见性变化
    fun onVisibilityStateChanged(visibilityState: Int) {
        // Only states 3 (false) and 4 (true) reach the listener; the `toString` results in the
        // other branches are discarded. Every branch except 0 reads `binding.value`, so it
        // inflates the layout if that has not happened yet.
        when (visibilityState) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.value.rootView)
            2 -> Objects.toString(binding.value.rootView)
            3 -> {
                fullVisibleChangeListener?.invoke(false)
                Objects.toString(binding.value.rootView)
            }
            4 -> {
                Objects.toString(binding.value.rootView)
                fullVisibleChangeListener?.invoke(true)
            }
            5 -> Objects.toString(binding.value.rootView)
            6 -> Objects.toString(binding.value.rootView)
        }
    }

    fun bind() {
        binding.value.commentItemName.setTextColor(if (!night) {
            ContextCompat.getColor(context, R.color.color_333333)
        } else {
            ContextCompat.getColor(context, R.color.color_99ffffff)
        })
        binding.value.commentItemContent.setTextColor(
            ContextCompat.getColor(
                context, if (!night) {
                    R.color.color_333333
                } else {
                    R.color.color_CCFFFFFF
                }
            )
        )

        binding.value.commentDivider.setBackgroundColor(
            ContextCompat.getColor(
                context, if (!night) {
                    R.color.color_EEEEEE
                } else {
                    R.color.color_14FFFFFF
                }
            )
        )

        binding.value.commentItemReplay.background = ContextCompat.getDrawable(
            context, if (!night) {
                R.drawable.comment_replay_item_bg
            } else {
                R.drawable.comment_replay_item_bg_night
            }
        )

        binding.value.commentDivider.visibility = if (showDivider) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // While loading, and when the load fails, the default avatar is shown.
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
        // `setCompoundDrawables` draws with the drawable's bounds as set, so without this the icon
        // would have empty bounds.
        drawableICON?.setBounds(0, 0, drawableICON.minimumWidth, drawableICON.minimumHeight)
        binding.value.commentItemLikeNum.setCompoundDrawables(drawableICON, null, null, null)
        // The 2dp gap is added only when a number will be shown beside the icon; with empty text
        // the icon sits alone.
        binding.value.commentItemLikeNum.compoundDrawablePadding =
            if (likes > 0) DimenUtils.dpToPixels(2f).toInt() else 0

        // A comment still pending cannot be liked.
        binding.value.commentItemLikeNum.isEnabled = !comment.pending
        binding.value.commentItemName.text = comment.userNick
        binding.value.commentItemTime.text =
            DimenUtils.formatRelativeTime(comment.commentTimeSeconds.toLong(), binding.value.rootView.context)
        val commentContent = comment.commentContent
        val replyUserNick = comment.replyUserNick
        binding.value.commentItemContent.text = if (replyUserNick.isNotEmpty()) {
            val builder = SpannableStringBuilder()
            val contentColorSpan = ForegroundColorSpan(Color.parseColor(if (!night) "#333333" else "#CCFFFFFF"))
            val nickColorSpan = ForegroundColorSpan(Color.parseColor(if (!night) "#666666" else "#99FFFFFF"))
            val contentTypefaceSpan = TypefaceSpan("sans-serif-medium")
            val nickTypefaceSpan = TypefaceSpan("default")
            // `target` is the raw template length minus 3, used as the offset where the nick
            // begins in the formatted prefix. Text before it gets the content color, and `[target,
            // target + nick length)` gets the nick color and default typeface. For example, a raw
            // template length of 12 and nick "Ann" give `target = 9`, nick spans 9..12, and
            // content spans starting at 12.
            val target = context.getString(R.string.comment_reply_to).length - 3
            builder.append(context.getString(R.string.comment_reply_to, replyUserNick))
            builder.setSpan(contentColorSpan, 0, target, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置被回复用户昵称样式
            builder.setSpan(nickColorSpan, target, replyUserNick.length + target, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(nickTypefaceSpan, target, replyUserNick.length + target, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The comment text is appended after the prefix, and its spans start at this offset.
            val curLength = replyUserNick.length + target
            // 设置评论内容样式
            builder.append(commentContent)
            builder.setSpan(contentTypefaceSpan, curLength, commentContent.length + curLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(contentColorSpan, curLength, commentContent.length + curLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder
        } else {
            // Without a reply nick the content is set as is, colored only by the text color set
            // above.
            SpannableStringBuilder(commentContent)
        }
        // A count of 0 leaves the text empty, so only the icon shows.
        binding.value.commentItemLikeNum.text = if (likes > 0) likes.toString() else ""
        binding.value.commentItemTopTag.visibility = if (comment.top == 1) View.VISIBLE else View.GONE
        binding.value.commentItemAuthor.visibility = if (comment.isAuthor) View.VISIBLE else View.GONE

        // The like hands on a copy: its result changes the comment it gets, and the model bound
        // here must stay as built until the list is rebuilt.
        binding.value.commentItemLikeNum.setOnClickListener {
            listener?.invoke(it, comment.copy(), index)
        }

        binding.value.commentMore.setOnClickListener {
            // Unlike the like button, "more" passes the bound comment itself.
            listener?.invoke(it, comment, index)
        }

        binding.value.commentItemComment.setOnClickListener {
            replyCommentListener?.invoke(index, comment)
        }

        binding.value.commentItemReplay.setOnClickListener {
            commentDetailListener?.invoke(comment)
        }

        binding.value.commentItemMe.visibility = if (AppConfig.isCurrentUser(comment.userId)) View.VISIBLE else View.GONE

        val replies = comment.reply
        if (!replies.isNullOrEmpty()) {
            binding.value.commentItemReplayContentLayout.visibility = View.VISIBLE
            // Previews are cleared before being rebuilt, so rebinding a recycled view does not
            // stack old previews. Each element is cast to `Comment`, and any other type would
            // throw here.
            binding.value.commentItemReplayContentLayout.removeAllViews()
            replies.forEach {
                binding.value.commentItemReplayContentLayout.addView(
                    DimenUtils.buildCommentView(context, it as Comment, !detail, night)
                )
            }

            // The flag follows the last reply only: label 1 shows the author text, label 3 shows
            // the most-liked text, and any other label hides it.
            if ((replies.last() as Comment).labelType == 1) {
                binding.value.commentItemReplayFlag.visibility = View.VISIBLE
                binding.value.commentItemReplayFlag.text = ContextCompat.getString(context, R.string.comment_author)
            } else if ((replies.last() as Comment).labelType == 3) {
                binding.value.commentItemReplayFlag.visibility = View.VISIBLE
                binding.value.commentItemReplayFlag.text = ContextCompat.getString(context, R.string.comment_most_like)
            } else {
                binding.value.commentItemReplayFlag.visibility = View.GONE
            }
        } else {
            binding.value.commentItemReplayContentLayout.visibility = View.GONE
        }
        binding.value.commentItemReplay.visibility = if (comment.replyCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Exactly 1 uses the singular string and every other count the plural; a count of 0 lands
        // on the plural but the entry is already hidden above.
        binding.value.commentItemReplayCount.text =
            if (comment.replyCount == 1) {
                context.getString(R.string.comment_all_reply, comment.replyCount)
            } else {
                context.getString(R.string.comment_all_replies, comment.replyCount)
            }
    }
}
