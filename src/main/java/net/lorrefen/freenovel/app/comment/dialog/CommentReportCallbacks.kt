/*
 * Holds the post-comment dialog's input callbacks in one function class, where each instance is
 * fixed to a case index and reads or changes the fragment's binding and state. Case 3 checks a
 * comment's text. Case 4 locks the input and sends the comment through the book detail view model,
 * and case 2 unlocks it again. The remaining cases keep the character counter in step with the
 * text.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.graphics.Color
import com.bumptech.glide.c_2
import event.TextChangeEvent
import net.lorrefen.freenovel.R

class CommentReportCallbacks(
    private val fragment: PostCommentDialogFragment,
    private val caseIndex: Int,
) : Function1<Any, Any> {
        override fun invoke(p1: Any): Any = when (caseIndex) {
            0 -> fragment.mBinding.commentEditInput.text.toString().trim()
            1 -> {
                val event = p1 as TextChangeEvent
                // Shows the limit as the count, since the text is cut to that length next.
                fragment.mBinding.commentEditCount.text = "500"
                // Cut the input back to 500 characters
                event.editable?.let { it.delete(500, it.length) }
                Unit
            }
            2 -> {
                // Undoes case 4: it clears the flag and enables the submit button and the input
                // again.
                fragment.isKeyboardShown = false
                fragment.mBinding.commentEditSubmit.isEnabled = true
                fragment.mBinding.commentEditInput.isEnabled = true
                Unit
            }
            3 -> {
                val commentContent = p1 as String
                when {
                    // The pattern check runs first, so matching text gets the rule message
                    // whatever its length. Otherwise text of 6 characters or fewer, such as
                    // "great!", is refused, and 7 characters pass.
                    PostCommentDialogFragment.SPAM_PATTERN.matches(commentContent) -> {
                        c_2.showToast(fragment.requireContext(),
                            fragment.context?.getString(R.string.message_comment_error_rule))
                        false
                    }
                    commentContent.length <= 6 -> {
                        c_2.showToast(fragment.requireContext(),
                            fragment.context?.getString(R.string.post_comments_more))
                        false
                    }
                    else -> true
                }
            }
            4 -> {
                val mContent = p1 as String
                fragment.isKeyboardShown = true
                // The input and submit stay disabled until case 2 runs.
                fragment.mBinding.commentEditSubmit.isEnabled = false
                fragment.mBinding.commentEditInput.isEnabled = false
                // Zero values below are turned into null so they are left out of the request.
                // chapIndex and reply are also null for chapter comments.
                val commentChapType: Int? =
                        if (fragment.getSourceType() == 0) null else fragment.getSourceType()
                fragment.bookDetailViewModel.value.submitComment(
                    bookId = fragment.sourceType.value,
                    chapterId = fragment.maxLengthLazy.value,
                    commentChapCode = commentChapType,
                    commentDetail = mContent,
                    paragraph = if (fragment.minLengthLazy.value == 0) null else fragment.minLengthLazy.value,
                    index = if (fragment.getParagraphIndex() == 0) null else fragment.getParagraphIndex(),
                    chapIndex = if (fragment.isChapterComment() || fragment.getChapterIndex() == 0)
                            null
                        else fragment.getChapterIndex(),
                    reply = if (fragment.isChapterComment() || fragment.replyToId.value == 0)
                            null
                        else fragment.replyToId.value,
                )
                Unit
            }
            else -> {
                val charSequence = p1 as TextChangeEvent
                fragment.mBinding.commentEditCount.text = (charSequence.editable?.length ?: 0).toString()
                // The counter takes one color when the text is empty and another once text is
                // present.
                fragment.mBinding.commentEditCount.setTextColor(
                    if ((charSequence.editable?.length ?: 0) == 0)
                        Color.parseColor("#B0B0B0")
                    else
                        Color.parseColor("#FDDB2C")
                )
                // Uses the trimmed text, so input of three spaces shows a count of 3 but leaves
                // submit disabled.
                fragment.mBinding.commentEditSubmit.isEnabled =
                        (fragment.mBinding.commentEditInput.text?.trim()?.length ?: 0) > 0
                Unit
            }
        }
}
