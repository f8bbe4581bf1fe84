/*
 * Reacts to the result of posting a book comment from PostBookCommentFragment. On an API error it
 * builds error text from the code and message and shows it. On success it passes the trimmed input
 * text and new comment id to the comment dialog, shows the success string, tracks the post with
 * the story-development rating, and then dismisses the fragment. All other load states are
 * ignored.
 */
package net.lorrefen.freenovel.app.bookdetail

import com.bumptech.glide.c_2
import com.facebook.appevents.k
import com.xm.analytics.EventTracker
import app.model.PostCommentResult
import net.lorrefen.freenovel.R
import result.ApiError
import result.ComponentResource
import result.LoadSuccess

internal class EnsureViewsResultHandler(private val receiver: PostBookCommentFragment) : Function1<ComponentResource<PostCommentResult>, Unit> {
  override fun invoke(resource: ComponentResource<PostCommentResult>) {
    val state = resource.loadState
    val data = resource.data
    when (state) {
      is ApiError -> {
        val msg = k.errorText(receiver.requireContext(), state.code, state.message)
        c_2.showToast(
          receiver.requireContext(), msg
        )
      }
      LoadSuccess -> {
        // If data, comment or id is null, this becomes the string "null", while the tracking call
        // below falls back to "" instead.
        val what = data?.comment?.id.toString()
        receiver.commentDialog?.onSubmit(0, 0, receiver.mBinding.input.text.toString().trim(), what)
        c_2.showToast(receiver.requireContext(), receiver.resources.getString(R.string.detail_comment_success))
        // An unrated bar (0) is tracked as null; a rating of 4.0 is tracked as 4.0.
        val rating = if (receiver.mBinding.scoreView.binding.storyDevelopmentRating.rating > 0) {
          receiver.mBinding.scoreView.binding.storyDevelopmentRating.rating.toDouble()
        } else null
        EventTracker.trackPostComment(
          data?.comment?.id ?: "", "1",
          receiver.bookId.value.toString(), rating, null, null, receiver.source.value
        )
        receiver.dismiss()
      }
      else -> {}
    }
  }
}
