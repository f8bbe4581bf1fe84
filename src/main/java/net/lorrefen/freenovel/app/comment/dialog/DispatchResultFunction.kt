/*
 * Reacts to the result of posting a comment from PostCommentDialogFragment. An ApiError shows a
 * toast built from its code and desc. On LoadSuccess with result data, it passes the entered text
 * and new comment id to the fragment's callback, clears the input and draft, and records an
 * analytics event. Source type 4 records a reply_comment event with optional keys, and any other
 * type goes through trackPostComment. A success toast and dismissal then follow even when the data
 * is null. Other states do nothing.
 */
package net.lorrefen.freenovel.app.comment.dialog

import com.xm.analytics.EventTracker
import app.model.PostCommentResult
import net.lorrefen.freenovel.R
import org.json.JSONObject
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

internal class DispatchResultFunction(
    private val fragment: PostCommentDialogFragment
) : (Resource<*>) -> Unit {

    override fun invoke(result: Resource<*>) {
        val pageSourceLazy = fragment.pageSource
        // Fragment values read only on success are wrapped in lazy, so the error path never
        // touches them.
        val maxLengthLazy = lazy { fragment.bookId }
        val sourceTypeLazy = fragment.sourceType
        // A missing argument bundle or key gives 0, which is later turned into null.
        val lengthLimitLazy = lazy { fragment.arguments?.getInt("chapter_code") ?: 0 }
        when (val state = result.state) {
            is ApiError -> {
                val context = fragment.requireContext()
                val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
            }
            LoadSuccess -> {
                (result.data as PostCommentResult?)?.data?.let {
                    // onSubmit must read the input text before it is cleared below.
                    fragment.callback?.onSubmit(
                        fragment.chapterId,
                        fragment.indexOfParagraph,
                        fragment.mBinding.commentEditInput.text.toString(),
                        it.commentId
                    )
                    fragment.mBinding.commentEditInput.setText("")
                    // Resets the stored draft so a reopened dialog starts empty.
                    fragment.draftStore.lastRequest = 0 to ""
                    // Ids of 0 or less become null and are left out of the event.
                    val chapterId = if (fragment.chapterId > 0) fragment.chapterId.toString() else null
                    val chapterCode = lengthLimitLazy.value.takeIf { it > 0 }
                    when (sourceTypeLazy) {
                        4 -> {
                            // A chapter comment uses paragraphIndex as the reply id, otherwise
                            // chapterIndex is used; either value is sent as a string.
                            val replyCommentId = if (fragment.isChapterComment()) {
                                fragment.paragraphIndex
                            } else {
                                fragment.chapterIndex
                            }.toString()

                            val bookId = maxLengthLazy.value.toString()

                            val page = pageSourceLazy
                            val position = fragment.arguments?.getString("reply_position")
                            EventTracker.sensorsApi?.track(
                                "reply_comment",
                                JSONObject()
                                    .put("comment_id", it.commentId)
                                    .put("reply_comment_id", replyCommentId)
                                    .put("book_id", bookId)
                                    .apply {
                                        // Each optional key is added only when present, so the
                                        // event carries no null values.
                                        chapterId?.let { put("chapter_id", it) }
                                        chapterCode?.let { put("chapter_code", it) }
                                        page?.let { put("page", it) }
                                        position?.let { put("position", it) }
                                    }
                            )
                        }
                        else -> {
                            // Any source type other than 4 passes null for the reply id, along
                            // with the same optional chapter and page values.
                            EventTracker.trackPostComment(
                                it.commentId,
                                sourceTypeLazy.toString(),
                                maxLengthLazy.value.toString(),
                                null,
                                chapterId,
                                chapterCode,
                                pageSourceLazy
                            )
                        }
                    }
                }
                // This sits outside the let block, so it runs on every LoadSuccess.
                com.bumptech.glide.c_2.showToast(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.detail_comment_success)
                )
                // The allowing-state-loss variant lets the dismissal go ahead even if the
                // fragment's state is already saved, instead of throwing.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
