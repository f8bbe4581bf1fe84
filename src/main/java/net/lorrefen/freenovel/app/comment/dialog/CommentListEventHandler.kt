/*
 * Applies comment-dialog results and item events to a CommentDialogFragment2 by changing its
 * commentList, reply title, state helper and list controller. The kind fixed at construction
 * decides how the single invoke argument is read. Most kinds take a Resource whose state picks
 * between content, an error toast or screen, loading and empty views, while kinds 3 and 4 take a
 * Pair or a Comment directly. commentList is the local copy that the controller is refilled from,
 * so branches change the list first and then push it to the controller.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.credentials.t_2 as ApiUtils
import app.binding.PostCommentDialogBinding
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import com.xm.analytics.EventTracker
import data.CommentDetailReplyTitle
import app.model.Comment
import app.model.ComplaintChapter
import app.model.MessageInfo
import app.model.Pagination
import state.ApiError
import state.ChapterEvent
import state.EmptyState
import state.LoadLoading
import state.LoadSuccess
import state.LoadingState2
import state.Resource
import app.comment.CommentViewModel

// Handles the comment dialog's list results and item events, picked by kind.
class CommentListEventHandler(
	 @JvmField val fragment: CommentDialogFragment2,
	 @JvmField val kind: Int
) : (Any?) -> Unit {

	override fun invoke(obj: Any?) {

		when(kind){
			// Kind 0 handles a first-page result and replaces the whole list.
			0-> {
			val resource = obj as Resource<*>
				val state = resource.state
				val data = resource.data as Pagination?
				if (state == LoadSuccess) {
					if (data != null) {
						val commentData = data.data as List<Comment>
						// The reply guide is shown at most once per flag: type 2 uses the chapter
						// key and type 5 the paragraph key. The flag is written before the dialog
						// is shown, and the two types use different fragment managers.
						if (fragment.type == 2 && !(fragment.viewModel.repository.store.cacheStore.getBoolean("chapter_comment_reply_guide", false))) {
							val tipsFragment = ReplyTipsDialogFragment()
							fragment.viewModel.repository.store.cacheStore.putBoolean("chapter_comment_reply_guide", true)
							tipsFragment.show(fragment.parentFragmentManager, "CommentReplyGuideFragment")
						} else if (fragment.type == 5 && !(fragment.viewModel.repository.store.cacheStore.getBoolean("paragraph_comment_reply_guide", false))) {
							val tipsFragment = ReplyTipsDialogFragment()
							fragment.viewModel.repository.store.cacheStore.putBoolean("paragraph_comment_reply_guide", true)
							tipsFragment.show(fragment.childFragmentManager, "CommentReplyGuideFragment")
						}
						fragment.mStateHelper.showContent()
						// Clearing before addAll makes the list hold exactly this page's comments.
						fragment.commentList.clear()
						fragment.commentList.addAll(commentData)

						// A null allTotal becomes 0, so the title count is 0 rather than failing.
						var num = data.allTotal
						if (num == null) {
							num = 0
						}
						val commentDetailReplyTitle = CommentDetailReplyTitle(num, fragment.viewModel.sortOrder)
						fragment.replyTitle = commentDetailReplyTitle
						fragment.controller.setAllComments(null, commentData, commentDetailReplyTitle, false)
						// Paging is turned back on for every first-page success and turned off
						// only when next is negative. For example, next = -1 ends paging, while
						// next = 2 or null keeps it on.
						fragment.loadMoreListener.setHasMoreData(true)
						if (data.next != null && data.next!! < 0) {
							fragment.loadMoreListener.setHasMoreData(false)
							fragment.controller.showLoadMoreEnded()
						}
						(fragment.binding as PostCommentDialogBinding).comments.scrollToPosition(0)
					}
				} else if (state is ApiError) {
					val errorMessage = k.errorText(fragment.requireContext(), state.code, state.message)
					// The full error screen appears only when the list shows nothing; otherwise a
					// toast keeps the existing comments visible.
					if (fragment.controller.adapter.itemCount == 0) {
						fragment.mStateHelper.updateErrorDesc(errorMessage)
						fragment.mStateHelper.showError()
					} else {
						c_2.showToast(fragment.requireContext(), errorMessage)
					}
				} else if (state == LoadingState2) {
					fragment.mStateHelper.showLoading()
				} else if (state == EmptyState) {
					fragment.mStateHelper.showEmpty()
				} else if (state != ChapterEvent) {
					throw NoWhenBranchMatchedException()
				}
				Unit
			}
			// Kind 1 handles a next-page result and appends to the list instead of resetting it.
			1-> {
			val resource2 = obj as Resource<*>
				// The load-more flag is cleared for every state, including errors, so another load
				// can start afterwards.
				fragment.loadMoreListener.setIsLoadMore(false)
				val state2 = resource2.state
				val data2 = resource2.data as Pagination?
				if (state2 == LoadSuccess) {
					fragment.mStateHelper.showContent()
					if (data2 != null) {
						val commentData2 = data2.data as List<Comment>
						fragment.commentList.addAll(commentData2)
						fragment.controller.addComments(commentData2)
						if (data2.next != null && data2.next!! < 0) {
							fragment.loadMoreListener.setHasMoreData(false)
							fragment.controller.showLoadMoreEnded()
						}
					}
				} else if (state2 is ApiError) {
					c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state2.code, state2.message))
					fragment.controller.showLoadMoreFailed()
				} else if (state2 != LoadingState2 && state2 != LoadLoading && state2 != ChapterEvent) {
					throw NoWhenBranchMatchedException()
				}
				Unit
			}
			// Kind 2 handles an update to one comment and swaps it in by matching commentId.
			2-> {
			val resource3 = obj as Resource<*>
				val state3 = resource3.state
				val data3 = resource3.data as Pair<Int, Comment>?
				if (state3 is LoadSuccess) {
					if (data3 != null) {
						val second = data3.second as Comment
						// If the comment is no longer in the list, indexOfFirst returns -1 and the
						// update is skipped.
						val indexOfFirst = fragment.commentList.indexOfFirst { it.commentId == second.commentId }
						if (indexOfFirst >= 0) {
							fragment.commentList.set(indexOfFirst, second.copy())
							fragment.controller.setComments(fragment.commentList)
						}
					}
				} else if (state3 is ApiError) {
					c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state3.code, state3.message))
				}
				Unit
			}
			// Kind 3 marks the comment with the same commentId as pending and redraws the full
			// list from commentList.
			3-> {
				val second = (obj as Pair<Int, Comment>).second as Comment
				val indexOfFirst = fragment.commentList.indexOfFirst { it.commentId == second.commentId }
				val updated = second.copy()
				updated.pending = true
				fragment.commentList.set(indexOfFirst, updated)
				fragment.controller.setComments(fragment.commentList)
			}
			4-> {
				// Kind 4 opens the reply detail dialog for the tapped comment. The source tag is
				// chapter_comment_details for type 2 and paragraph_comment_details otherwise.
				val it = obj as Comment
				ApiUtils.newCommentDialog(fragment.type, fragment.bookId, it.commentId, fragment.chapterId, (fragment.chapterCode.value as Number).toInt(), fragment.paragraphIndex, fragment.isAuthor.value as Boolean, fragment.isNightMode, fragment.paragraphContent.value as String, if (fragment.type == 2) "chapter_comment_details" else "paragraph_comment_details", true).show(fragment.childFragmentManager, "CommentListDetailDialog")
				// A paragraphIndex of 0 is tracked as null; for example, 0 gives null and 3 gives
				// 3.
				EventTracker.trackViewReplyComments(if (fragment.paragraphIndex == 0) null else Integer.valueOf(fragment.paragraphIndex), it.commentId.toString(), fragment.bookId.toString(), fragment.chapterId.toString(), if (fragment.type == 2) "chapter_comment" else "paragraph_comment")
			}
			// Kind 5 reloads the comments on success and toasts the desc of the result's
			// MessageInfo.
			5-> {
			val resource4 = obj as Resource<*>
				val state4 = resource4.state
				val data4 = resource4.data as Triple<Int, Int, MessageInfo>?
				if (state4 is LoadSuccess) {
					if (data4 != null) {
						CommentViewModel.reloadComments(fragment.viewModel, false)
						c_2.showToast(fragment.requireContext(), (data4.third as MessageInfo).desc)
					}
				} else if (state4 is ApiError) {
					c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state4.code, state4.message))
				}
				Unit
			}
			// Kind 6 toasts the ComplaintChapter desc, which is null when data is missing.
			6-> {
			val resource5 = obj as Resource<*>
				val state5 = resource5.state
				if (state5 is LoadSuccess) {
					c_2.showToast(fragment.requireContext(), (resource5.data as ComplaintChapter?)?.desc)
				} else if (state5 is ApiError) {
					c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state5.code, state5.message))
				}
				Unit
			}
			else->{
			// The else branch takes a Triple result. On success with data, changeListener always
			// receives chapterId and paragraphIndex first.
			val resource6 = obj as Resource<*>
				val state6 = resource6.state
				val data5 = resource6.data as Triple<Int, Int, MessageInfo>?
				if (state6 is LoadSuccess) {
					if (data5 != null) {
						fragment.changeListener?.invoke(fragment.chapterId, fragment.paragraphIndex)
						// A non-zero first value removes the entry whose commentId equals second
						// and lowers the title count by one, for example from 5 to 4, even if no
						// entry matched. A zero first value dismisses the dialog instead.
						if (((data5.first as Int?)!!) != 0) {
							val indexOfFirst2 = fragment.commentList.indexOfFirst { (it.commentId) == ((data5.second as Int?)!!) }
							if (indexOfFirst2 >= 0) {
								fragment.commentList.removeAt(indexOfFirst2)
							}
							fragment.replyTitle = CommentDetailReplyTitle(fragment.replyTitle.count - 1, fragment.replyTitle.type)
							fragment.controller.setCommentsAndReplyTitle(fragment.commentList, fragment.replyTitle)
							// Removing the last comment switches the dialog to the empty state.
							if (fragment.commentList.size == 0) {
								fragment.mStateHelper.showEmpty()
							}
						} else {
							fragment.dismissAllowingStateLoss()
						}
					}
				} else if (state6 is ApiError) {
					c_2.showToast(fragment.requireContext(), k.errorText(fragment.requireContext(), state6.code, state6.message))
				}
				Unit
			}
		}
	}
}
