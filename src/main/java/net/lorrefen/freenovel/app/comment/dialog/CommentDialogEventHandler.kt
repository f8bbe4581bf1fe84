/*
 * Reacts to results emitted for the comment dialog, with the kind of result fixed by a case index.
 * The handler can show a message after an action and reload, replace an edited parent or reply,
 * mark a reply pending, report a complaint, remove a deleted reply, show a first page, or append a
 * further page. All cases work on shared fragment state: the list from getList(), mParentComment,
 * replyTitle, the controller that renders them, and loadMoreListener. A first element of 0 means
 * the parent comment, and any other value means a reply in the list.
 */
package net.lorrefen.freenovel.app.comment.dialog

import app.comment.CommentViewModel
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import data.CommentDetailReplyTitle
import app.model.Comment
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.MessageInfo
import net.lorrefen.freenovel.R
import resource.ApiError
import resource.ChapterEvent
import resource.LoadLoading
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource

class CommentDialogEventHandler(
    private val caseIndex: Int,
    private val fragment: CommentDialogFragment,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (caseIndex) {
            // This case runs only on success with non-null data. It reloads comments and shows the
            // third element's desc. On an API error it shows text built from the code and desc.
            // All other states do nothing.
            0 -> with(input as Resource<Triple<Int?, String?, MessageInfo>?>) {
                if (state is LoadSuccess) {
                    data?.let {
                        CommentViewModel.reloadComments(fragment.getViewModel(), true)
                        c_2.showToast(fragment.requireContext(), it.third.desc)
                    }
                } else if (state is ApiError) {
                    val errorMessage =
                        k.errorText(fragment.requireContext(), state.code, state.desc)
                    c_2.showToast(fragment.requireContext(), errorMessage)
                }
            }

            1 -> with(input as Resource<Pair<Int, Comment>?>) {
                if (state is LoadSuccess) {
                    // A non-zero first element means the comment is a reply in the list. Zero
                    // means it is the parent comment shown at the top.
                    data?.let { data ->
                        if (data.first != 0) {
                            // indexOfFirst gives -1 when the reply is no longer in the list, and
                            // the update is then skipped.
                            val index = fragment.getList().indexOfFirst { it.commentId == data.second.commentId }
                            if (index >= 0) {
                                // The slot receives a copy rather than the emitted object, and the
                                // whole list is pushed to the controller again.
                                fragment.getList()[index] = data.second.copy()
                                fragment.controller.setComments(fragment.getList())
                            }
                        } else {
                            fragment.mParentComment = data.second.copy()
                            // Every replacement of mParentComment in this handler reassigns
                            // paragraph from ownerIdLazy, so the parent always carries that
                            // string. Cases 2 and 5 do the same.
                            fragment.mParentComment.paragraph = fragment.ownerIdLazy.value as String
                            fragment.controller.setParentComments(fragment.mParentComment)
                        }
                    }
                } else if (state is ApiError) {
                    c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state.code, state.desc))
                }
            }

            2 -> with(input as Pair<Int, Comment>) {
                if (first != 0) {
                    val index = fragment.getList().indexOfFirst { it.commentId == second.commentId }
                    // The copy is marked pending before the list is pushed. When case 1 runs
                    // later, it replaces the same slot with a copy of the emitted comment.
                    fragment.getList()[index] = second.copy().apply { pending = true }
                    fragment.controller.setComments(fragment.getList())
                } else {
                    fragment.mParentComment = second.copy()
                    fragment.mParentComment.paragraph = fragment.ownerIdLazy.value as String
                    fragment.controller.setParentComments(fragment.mParentComment)
                }
            }

            3 -> with(input as Resource<ComplaintChapter?>) {
                if (state is LoadSuccess) {
                    c_2.showToast(fragment.requireContext(), data?.desc)
                } else if (state is ApiError) {
                    val errorMessage = k.errorText(fragment.requireContext(), state.code, state.desc)
                    c_2.showToast(fragment.requireContext(), errorMessage)
                }
            }

            // The second element is the deleted reply's commentId. A first element of 0 means the
            // parent itself was deleted, and the dialog closes.
            4 -> with(input as Resource<Triple<Int, Int, Any?>?>) {
                if (state is LoadSuccess) {
                    data?.let { data ->
                        if (data.first != 0) {
                            val index = fragment.getList().indexOfFirst { it.commentId == data.second }
                            if (index >= 0) fragment.getList().removeAt(index)
                            // The count drops by exactly one and the type is kept. For example, 5
                            // replies becomes 4. The list and the title go to the controller in a
                            // single call.
                            fragment.replyTitle =
                                CommentDetailReplyTitle(fragment.replyTitle.count - 1, fragment.replyTitle.type)
                            fragment.controller.setCommentsAndReplyTitle(
                                fragment.getList(),
                                fragment.replyTitle,
                            )
                        } else {
                            // The state-loss variant still dismisses if the result arrives after
                            // the fragment's state is saved.
                            fragment.dismissAllowingStateLoss()
                        }
                    }
                } else if (state is ApiError) {
                    val errorMessage = k.errorText(fragment.requireContext(), state.code, state.desc)
                    c_2.showToast(fragment.requireContext(), errorMessage)
                }
            }

            5 -> with(input as Resource<CommentPagination?>) {
                // LoadSuccess is compared by equality, while ApiError is checked by type because
                // it carries a code and desc.
                if (state == LoadSuccess) {
                    data?.let { pagination ->
                        val comments = pagination.data as List<Comment>
                        val commentInfo = pagination.commentInfo as Comment
                        commentInfo.paragraph = fragment.ownerIdLazy.value as String
                        fragment.mParentComment = commentInfo
                        // The input hint is set only when userId > 0 and the nick is non-empty.
                        // Otherwise tvInput keeps its current text.
                        if (fragment.mParentComment.userId > 0 && fragment.mParentComment.userNick.isNotEmpty()) {
                            fragment.binding!!.tvInput.text =
                                fragment.context?.getString(R.string.comment_reply_to, fragment.mParentComment.userNick)
                        }
                        fragment.mStateHelper.showContent()
                        // Clearing the list before adding makes this a full replacement for the
                        // first page, not an append.
                        fragment.getList().clear()
                        fragment.getList().addAll(comments)
                        // The title takes the server total and the view model's current sortOrder.
                        fragment.replyTitle = CommentDetailReplyTitle(
                            pagination.total,
                            fragment.getViewModel().sortOrder,
                        )
                        fragment.controller.setAllComments(
                            fragment.mParentComment,
                            comments,
                            fragment.replyTitle,
                            true,
                        )
                        val next = pagination.next
                        // This resets to true because an earlier page may have switched load-more
                        // off.
                        fragment.loadMoreListener.setHasMoreData(true)
                        next?.let {
                            // A negative next cursor means no further pages; null or a
                            // non-negative value turns load-more back on.
                            if (it < 0) {
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                        }
                        // After a first page or a re-sort, the list returns to the top.
                        fragment.binding!!.rvComments.scrollToPosition(0)
                    }
                } else if (state is ApiError) {
                    val errorMessage = k.errorText(fragment.requireContext(), state.code, state.desc)
                    // The full error view appears only when nothing is displayed yet. If items are
                    // already shown, a toast keeps them visible.
                    if (fragment.controller.adapter.itemCount == 0) {
                        fragment.mStateHelper.updateErrorDesc(errorMessage)
                        fragment.mStateHelper.showError()
                    } else {
                        c_2.showToast(fragment.requireContext(), errorMessage)
                    }
                } else if (state == LoadingState2) {
                    // LoadingState2 shows the loader here, and LoadLoading and ChapterEvent are
                    // ignored. Any other state throws NoWhenBranchMatchedException.
                    fragment.mStateHelper.showLoading()
                } else {
                    if (state != LoadLoading && state != ChapterEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            else -> with(input as Resource<CommentPagination?>) {
                // The in-progress flag is cleared before the state is checked, so every outcome
                // ends that load-more attempt.
                fragment.loadMoreListener.setIsLoadMore(false)
                if (state == LoadSuccess) {
                    fragment.mStateHelper.showContent()
                    data?.let { pagination ->
                        val comments = pagination.data as List<Comment>
                        // New items are appended to the shared list, and the controller receives
                        // only the new items rather than the full list.
                        fragment.getList().addAll(comments)
                        fragment.controller.addComments(comments)
                        val next = pagination.next
                        next?.let {
                            if (it < 0) {
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                        }
                    }
                } else if (state is ApiError) {
                    c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state.code, state.desc))
                    // hasMoreData is left unchanged here, and only the footer switches to the
                    // failed state.
                    fragment.controller.showLoadMoreFailed()
                } else {
                    // Unlike case 5, LoadingState2 is ignored here, so an appended page never
                    // shows the full-screen loader.
                    if (state != LoadingState2 && state != LoadLoading && state != ChapterEvent) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
