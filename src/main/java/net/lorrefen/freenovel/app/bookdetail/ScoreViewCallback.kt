/*
 * Handles a value passed to invoke according to type: 0 sets the emoji for a rating, 1 applies a
 * loaded score to the rating view and emoji, and any other value handles a score-submit result. On
 * a successful submit it hides the view if submitAutoGone is set, then posts the comment through
 * the owning CommentEditDialogFragment. On ApiError it shows a toast and re-enables that
 * fragment's input.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.view.View
import functions.Invokable
import app.model.Score
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

class ScoreViewCallback(
    val scoreView: ScoreView,
    val type: Int
) : Invokable {

    override fun invoke(p1: Any): Any? {
        when (type) {
            0 -> {
                // Rating 3.0 maps to Score entry index 2; a positive rating must be at least 1 and
                // within the entry count, or the index is out of range.
                val rating = p1 as Double
                scoreView.binding.emojiImage.setImageResource(
                    if (rating > 0.0) ScoreView.Score.values()[rating.toInt() - 1].iconRes
                    else 0)
                }
            1 -> {
                (p1 as Resource<*>).run {
                    // Only success reveals the view; loading and error states leave its visibility
                    // unchanged.
                    if (state == LoadSuccess) {
                        scoreView.visibility = View.VISIBLE
                        (data as Score?)?.run {
                            scoreView.binding.ratingView.rating = scoreInfo.rating
                            scoreView.binding.emojiImage.run {
                                // A zero rating hides the emoji instead of indexing the entries.
                                if (scoreView.binding.ratingView.rating > 0) {
                                    setImageResource(ScoreView.Score.values()[scoreView.binding.ratingView.rating.toInt() - 1].iconRes)
                                    visibility = View.VISIBLE
                                }else {
                                    visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (p1 as Resource<*>).run {
                    val currentState = state
                    if (currentState == LoadSuccess) {
                        // CommentEditDialogFragment sets this false, so the view stays visible
                        // inside the dialog.
                        if (scoreView.submitAutoGone) {
                            scoreView.visibility = View.GONE
                        }

                        val listener = scoreView.submitListener
                        if (listener != null) {
                            val pending = listener as io.reactivex.internal.operators.single.j
                            val fragment = pending.a as CommentEditDialogFragment
                            val viewModel = fragment.submitViewModel as BookCommentViewModel
                            val bookId = (fragment.bookId as Number).toInt()
                            val content = pending.b as String
                            // The comment is sent only after the score succeeded, so rating and
                            // comment are posted in that order.
                            viewModel.submitComment(1, bookId, null, content, null, null, null, null)
                        }
                    } else  if (currentState is ApiError) {
                        val context = scoreView.context
                        val message = com.facebook.appevents.k.errorText(context, currentState.code, currentState.message)
                        com.bumptech.glide.c_2.showToast(scoreView.context, message)
                        val listener = scoreView.submitListener
                        if (listener != null) {
                            val fragment = (listener as io.reactivex.internal.operators.single.j).a as CommentEditDialogFragment
                            // Re-enabled so the user can retry after the score submit failed.
                            fragment.mBinding.submitButton.isEnabled = true
                            fragment.mBinding.input.isEnabled = true
                        }
                    }
                }
            }
        }
        return Unit
    }
}
