/*
 * Runs one of several comment-dialog event handlers, chosen by kind, against the fragment's
 * binding, rating and submit view model. Kind 1 returns the trimmed input text, and kind 2 reports
 * whether a text passes the content rules. Kind 3 posts the text, going through the score view's
 * submit first when the displayed story rating differs from the stored one. Kind 3 disables the
 * input and submit button, and kind 6 turns them back on when a resource arrives. The text-change
 * kinds keep the counter and the 500-character cap, and the last branch loads the stored rating
 * from a successful score result.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent as TextChangeEvent
import app.model.Score
import net.lorrefen.freenovel.R
import state.LoadSuccess
import state.Resource

// Handles the comment dialog's UI events; [kind] selects which handler runs.
class CommentEditUiHandler(private val fragment: CommentEditDialogFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> { this.fragment.dismiss() }
            1 -> {
                val it = p0 as Unit
                // The event value is unused; surrounding whitespace is stripped from the returned
                // text.
                fragment.mBinding.input.text.toString().trim()
            }
            2 -> {
                val it = p0 as String
                // Rejects comments that match the invalid pattern or are too short
                if (CommentEditDialogFragment.INVALID_CONTENT_REGEX.matches(it)) {
                    com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.context?.getString(R.string.message_comment_error_rule))
                    false
                } else if (it.length <= 6) {
                    // Reached only by text not matching the pattern; length 6 or less fails, so
                    // "abcdef" is rejected and "abcdefg" returns true.
                    com.bumptech.glide.c_2.showToast(fragment.requireContext(), fragment.context?.getString(R.string.post_comments_more))
                    false
                } else {
                    true
                }
            }
            3 -> {
                val it = p0 as String
                with(fragment.mBinding) {
                    when {
                        // The star rating is truncated before comparing: 3.5 stars becomes 3, so a
                        // stored rating of 4 takes this branch.
                        scoreView.binding.storyDevelopmentRating.rating.toInt() != fragment.rating -> {
                            // Posting goes ahead only when the submit button is fully opaque; any
                            // other alpha runs the pulse animation instead.
                            if ((submitButton.alpha == 1f)) {
                                // The controls stay disabled until kind 6 re-enables them, which
                                // blocks a second submission in the meantime.
                                submitButton.isEnabled = false
                                input.isEnabled = false
                                // The post is placed in the score view's submit listener, which is
                                // set before submit() is called; it reuses the text passed to this
                                // handler.
                                scoreView.setOnSubmitListener(BookDetailCallback { _ -> (fragment.submitViewModel as CommentSubmitViewModel).postComment(1, fragment.bookId as Int, null, it, null, null, null, null) })
                                scoreView.submit()
                            } else {
                                // Pulses the view to draw attention to what is still missing
                                ObjectAnimator.ofPropertyValuesHolder(
                                    input,
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                                ).apply {
                                    // Over 500 ms the scale values grow to 1.08 and back twice,
                                    // giving two pulses.
                                    duration = 500
                                    interpolator = LinearInterpolator()
                                }.start()
                            }
                        }
                        else -> {
                            // The rating is unchanged, so the comment is posted directly, without
                            // the score view's submit.
                            if ((submitButton.alpha == 1f)) {
                                submitButton.isEnabled = false
                                input.isEnabled = false
                                (fragment.submitViewModel as CommentSubmitViewModel).postComment(1, fragment.bookId as Int, null, it, null, null, null, null)
                            } else {
                                // The pulse targets the text input when a rating is stored, and
                                // the star view when the stored rating is 0.
                                ObjectAnimator.ofPropertyValuesHolder(
                                    (if (fragment.rating != 0) input else scoreView.getStarView()),
                                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                                ).apply {
                                    duration = 500
                                    interpolator = LinearInterpolator()
                                }.start()
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                val it = p0 as Resource<*>
                with(fragment.mBinding) {
                    // Both controls are re-enabled whatever the resource's status, so a failed
                    // post also unlocks the form.
                    submitButton.isEnabled = true
                    input.isEnabled = true
                }
            }
            4 -> {
                val it = p0 as TextChangeEvent
                with(fragment.mBinding) {
                    // A null editable counts as length 0.
                    countText.text = (it.editable()?.length ?: 0).toString()
                    countText.setTextColor(Color.parseColor(if ((it.editable()?.length ?: 0) > 0) "#FFFDDD06" else "#999999"))
                    // This runs on every change, so the submit state follows the current text.
                    fragment.updateSubmitState()
                }
            }
            5 -> {
                val it = p0 as TextChangeEvent
                with(fragment.mBinding) {
                    countText.text = "500"
                    // Everything from index 500 onward is deleted, so a 520-character paste loses
                    // its last 20.
                    it.editable()?.delete(500, it.editable()?.length ?: 0)
                }
                Unit
            }
            else -> {
                val it = p0 as Resource<*>
                // Only successful loads are used; any other status leaves the rating as it was.
                if ((it.status == LoadSuccess)) {
                    val it = it.data as Score?
                    it?.apply {
                        // The stored score becomes the baseline that kind 3 compares with the star
                        // rating, and the submit state is then refreshed.
                        fragment.rating = scoreInfo.storyDevelopment
                        fragment.updateSubmitState()
                    }
                }
                Unit
            }
        }
    }
}
