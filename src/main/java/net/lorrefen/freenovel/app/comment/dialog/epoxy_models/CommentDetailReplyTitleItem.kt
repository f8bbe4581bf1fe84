/*
 * Draws the header above a comment or reply list: a count line and two sort options, liked and
 * latest. Callers set `night`, `allReplies` and `data`, and may set `listener`, before calling
 * `bind()`. `bind()` applies the colors, formats the count and marks the selected option from
 * `data.type`. It also replaces the click subscriptions held in `disposables`. `setSortSelected`
 * keeps the two options' selected flags and typefaces in step, and the click handlers read those
 * flags to decide whether a tap is a real switch.
 */
package net.lorrefen.freenovel.app.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import data.CommentDetailReplyTitle
import app.binding.CommentSortBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.R

class CommentDetailReplyTitleItem constructor(
    context: Context,
): FrameLayout(context) {
    companion object {
        /** Read where other classes start; it holds no state. */
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    var allReplies = false

    var night = false

    /**
     * Must be assigned before `bind()`, which reads it for the count and the initial sort type.
     */
    lateinit var data: CommentDetailReplyTitle

    fun setIndex(index: Int) {}

    var listener: ((CommentDetailReplyTitle) -> Unit)? = null

    /**
     * Holds only the two click subscriptions made by the latest `bind()`.
     */
    val disposables = CompositeDisposable()

    /**
     * Sort type 1 selects liked, and any other value selects latest. The chosen option gets the
     * medium typeface and `isSelected = true`, which the click handlers use as their "already
     * selected" test.
     */
    private fun setSortSelected(sortType: Int) {
        if (sortType == 1) {
            binding.value.commentSortLiked.isSelected = true
            binding.value.commentSortLatest.isSelected = false
            binding.value.commentSortLiked.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.value.commentSortLatest.typeface = Typeface.create("normal", Typeface.NORMAL)
        } else {
            binding.value.commentSortLatest.isSelected = true
            binding.value.commentSortLiked.isSelected = false
            binding.value.commentSortLiked.typeface = Typeface.create("normal", Typeface.NORMAL)
            binding.value.commentSortLatest.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    /**
     * The layout is inflated and attached to this view the first time `binding.value` is read.
     * That happens in `bind()` or `setSortSelected`, so its position after `setSortSelected` does
     * not matter.
     */
    private val binding = lazy { CommentSortBinding.inflate(LayoutInflater.from(context), this, true) }

    fun bind() {

        binding.value.commentSortLiked.setTextColor(if (!night) {
            ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color)
        } else {
            ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        })

        binding.value.commentSortLatest.setTextColor(if (!night) {
            ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color)
        } else {
            ContextCompat.getColorStateList(context, R.color.comment_sort_condition_color_night)
        })

        // A count of 0 or 1 takes the singular pattern and anything larger the plural, formatted
        // with the count. For example, 5 with `allReplies` gives `comment_all_replies` filled with
        // 5, and 1 without it gives `comment`.
        binding.value.commentsSize.text = if (allReplies) {
            val countPattern = if (data.count <= 1) {
                context.getString(R.string.comment_all_reply)
            } else {
                context.getString(R.string.comment_all_replies)
            }
            String.format(countPattern, data.count)
        } else {
            val countPattern = if (data.count <= 1) {
                context.getString(R.string.comment)
            } else {
                context.getString(R.string.comments)
            }
            String.format(countPattern, data.count)
        }
        // The selection is restored from `data` on every bind.
        setSortSelected(data.type)
        // Tapping the option that is already selected does nothing. The listener therefore fires
        // once per actual switch, with the current count and the new sort type. The last bind's
        // subscriptions are dropped first, so a rebind does not pile them up.
        disposables.clear()
        disposables.add(
            binding.value.commentSortLiked.clicks().subscribe({
                if (!binding.value.commentSortLiked.isSelected) {
                    // Only a new object goes to the listener; `data.type` itself is unchanged, so
                    // a later `bind()` with the same `data` switches the highlight back.
                    listener?.invoke(CommentDetailReplyTitle(data.count, 1))
                    setSortSelected(1)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        binding.value.commentsSize.setTextColor(
            ContextCompat.getColor(
                context,
                if (!night) {
                    R.color.black
                } else {
                    R.color.color_CCFFFFFF
                }
            )
        )
        disposables.add(
            binding.value.commentSortLatest.clicks().subscribe({
                if (!binding.value.commentSortLatest.isSelected) {
                    // Same as the liked handler, with sort type 0.
                    listener?.invoke(CommentDetailReplyTitle(data.count, 0))
                    setSortSelected(0)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }
}
