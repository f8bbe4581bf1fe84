/*
 * Reacts to clicks and to loaded data for the comment list fragment, with kind choosing the
 * branch. The click branches leave for the reader, refresh the list, or switch the sort between
 * liked (sortType 1) and latest (sortType 0). The data branches unpack a Resource, act on
 * LoadSuccess and turn ApiError into an error message. They refresh after a post, remove a deleted
 * comment and update the total, redraw a changed row, set the rating bar, store the book and its
 * title, and apply a page of comments. The fragment fields shouldReload, position, totalCount and
 * dataChanged are read and written here, and shouldReload decides whether a page replaces or
 * extends the list.
 */
package net.lorrefen.freenovel.app.comment

import android.graphics.Typeface
import model.Book
import model.Comment
import app.model.ComplaintChapter
import app.model.MessageInfo
import app.model.Pagination
import app.model.Score
import net.lorrefen.freenovel.R
import resource.ApiError
import resource.ChapterEvent
import resource.LoadLoading
import resource.LoadSuccess
import resource.LoadingState2
import resource.Resource

/**
 * Click and data observers of [BookCommentListFragment]; [kind] selects which one this instance is.
 */
class CommentListObserver(val fragment: BookCommentListFragment, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                // The comparison is by value, so only the exact text reader finishes the activity.
                // Any other text, including empty, takes the else branch.
                if (fragment.sourcePage == "reader") {
                    fragment.requireActivity().finish()
                } else {
                    val context = fragment.requireContext()
                    androidx.work.impl.model.f_2.openReader(context, fragment.bookId.toInt(), 0, "comment_all", 20)
                }
            }
            1 -> {
                fragment.commentViewModel.refresh(fragment.sortType)
                // This flag makes the page branch (kind 9) replace the data and restore the scroll
                // position, after which that branch clears it.
                fragment.shouldReload = true
            }
            2 -> {
                // This is an unchecked cast: the third element must be a MessageInfo, and its
                // message is shown after the list is refreshed.
                val resource = value as Resource<Triple<*, *, MessageInfo>>
                val state = resource.state
                val result = resource.data
                if (state is LoadSuccess) {
                    // A success with no data does nothing.
                    if (result != null) {
                        fragment.commentViewModel.refresh(fragment.sortType)
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), result.third.message)
                    }
                } else if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(fragment.context, message)
                }
            }
            3 -> {
                // The comment is marked pending in place, and only that row is redrawn.
                val (position, comment) = value as Pair<Int, Comment>
                comment.pending = true
                fragment.commentAdapter.notifyItemChanged(position)
            }
            4 -> {
                // result.first is the adapter position, and result.second is the id of the deleted
                // comment.
                val resource = value as Resource<Triple<Int, Int, *>>
                val state = resource.state
                val result = resource.data
                if (state is LoadSuccess) {
                    if (result != null) {
                        val item = fragment.commentAdapter.getItem(result.first)
                        // If the row at that position no longer holds that id, nothing is removed,
                        // but the activity result below is still set.
                        if (item != null && item.id == result.second) {
                            fragment.dataChanged = true
                            fragment.commentAdapter.remove(result.first)
                            // This is a pre-decrement. With totalCount 3 the header shows 2. With
                            // totalCount 1 the count becomes 0 and the empty state is shown
                            // instead.
                            if (--fragment.totalCount > 0) {
                                val viewBinding = fragment.mBinding!!
                                val format = fragment.getString(R.string.dialog_comment_total_des)
                                viewBinding.commentsSize.text = String.format(format, fragment.totalCount.toString())
                            } else {
                                fragment.mStateHelper.showEmpty()
                            }
                        }
                        // -1 equals Activity.RESULT_OK. It is set for every successful delete that
                        // carries data, even when no row matched.
                        fragment.requireActivity().setResult(-1)
                    }
                } else if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(fragment.context, message)
                }
            }
            5 -> {
                val resource = value as Resource<Score>
                if (resource.state == LoadSuccess) {
                    val score = resource.data
                    if (score != null) {
                        // Show the user's own rating only once they have rated the book
                        fragment.mBinding!!.addCommentLayout.ratingBar.setRating(if (score.isRated) score.review.rating else 0.0)
                        // The write-review listener is attached only after a score has loaded with
                        // data.
                        fragment.mBinding!!.addCommentLayout.writeReview.setOnClickListener(CommentFragmentClickListener(fragment, 1))
                    }
                }
            }
            6 -> {
                val resource = value as Resource<*>
                if (resource.state == LoadSuccess) {
                    val bookDetailReviewViewModel = fragment.bookDetailViewModel
                    // A non-numeric bookId loads the score for id 0 instead of throwing, unlike
                    // the toInt calls elsewhere.
                    val bookId = fragment.bookId.toIntOrNull()
                    bookDetailReviewViewModel.loadScore(bookId ?: 0)
                }
            }
            7 -> {
                fragment.book = value as Book
            }
            8 -> {
                val viewBinding = fragment.mBinding!!
                // The title is null until kind 7 has stored a book.
                viewBinding.toolbar.title = fragment.book?.name
            }
            9 -> {
                val resource = value as Resource<Pagination>
                val state = resource.state
                val page = resource.data
                when (state) {
                    LoadSuccess -> {
                        fragment.mStateHelper.showContent()
                        // Content is already shown at this point. Returning here also skips the
                        // isRefreshing reset at the end of this branch.
                        if (page == null) {
                            return Unit
                        }
                        val dataList = page.data
                        fragment.totalCount = page.total
                        val total = page.total
                        fragment.updateTotalText()
                        // Data is appended only during a load-more with no reload pending. A
                        // refresh or a sort change replaces the list instead.
                        if (fragment.commentAdapter.isLoading && !fragment.shouldReload) {
                            fragment.commentAdapter.addData(dataList)
                        } else {
                            fragment.commentAdapter.setNewData(dataList)
                        }
                        if (fragment.shouldReload) {
                            val viewBinding = fragment.mBinding!!
                            // The saved position is restored only if the new data is long enough.
                            // For example, position 7 with 20 items scrolls to 7, while with 5
                            // items it scrolls to 0.
                            viewBinding.commentListRv.scrollToPosition(if (fragment.position < dataList.size) fragment.position else 0)
                            fragment.position = 0
                            fragment.shouldReload = false
                        }
                        // For example, a total of 45 with 45 items loaded ends paging, while 40
                        // loaded lets paging continue.
                        if (total <= fragment.commentAdapter.data.size) {
                            fragment.commentAdapter.loadMoreEnd()
                        } else {
                            fragment.commentAdapter.loadMoreComplete()
                        }
                    }
                    is ChapterEvent -> {
                        // ChapterEvent is treated as the end of data. An empty list shows the
                        // empty state, any other list shows content, and paging stops in both
                        // cases.
                        if (fragment.commentAdapter.data.size == 0) {
                            fragment.mStateHelper.showEmpty()
                        } else {
                            fragment.mStateHelper.showContent()
                        }
                        fragment.commentAdapter.loadMoreEnd()
                    }
                    is ApiError -> {
                        // The error screen covers an existing list only when a reload was
                        // requested. A failed load-more keeps the list and only shows the message.
                        if (fragment.commentAdapter.data.isEmpty() || fragment.shouldReload) {
                            fragment.mStateHelper.showError()
                        }
                        val context = fragment.requireContext()
                        val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                        com.bumptech.glide.c_2.showToast(fragment.context, message)
                    }
                    LoadingState2 -> {
                        if (fragment.commentAdapter.data.isEmpty()) {
                            fragment.mStateHelper.showContent()
                        }
                    }
                    LoadLoading -> {
                        fragment.mStateHelper.showEmpty()
                    }
                }
                // This is reached for every state except a successful response with null data, and
                // it stops the pull-to-refresh indicator.
                val viewBinding = fragment.mBinding!!
                viewBinding.commentListRefresh.isRefreshing = false
            }
            10 -> {
                val resource = value as Resource<Pair<Int, *>>
                val state = resource.state
                val result = resource.data
                if (state is LoadSuccess) {
                    if (result != null) {
                        // result.first is the changed row's position, and dataChanged records that
                        // the list was modified.
                        fragment.commentAdapter.notifyItemChanged(result.first)
                        fragment.dataChanged = true
                    }
                } else if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(fragment.context, message)
                }
            }
            11 -> {
                val resource = value as Resource<ComplaintChapter>
                val state = resource.state
                if (state is LoadSuccess) {
                    val context = fragment.requireContext()
                    val result = resource.data
                    // The response desc becomes the message, or null when there is no data.
                    com.bumptech.glide.c_2.showToast(context, result?.desc)
                } else if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = com.facebook.appevents.k.errorText(context, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(fragment.context, message)
                }
            }
            12 -> {
                val viewBinding = fragment.mBinding!!
                // Tapping the sort that is already selected does nothing. Otherwise sortType is
                // set before refresh, so the request uses the new order.
                if (!viewBinding.commentSortLiked.isSelected) {
                    fragment.sortType = 1
                    viewBinding.commentSortLiked.isSelected = true
                    viewBinding.commentSortLatest.isSelected = false
                    fragment.shouldReload = true
                    fragment.commentViewModel.refresh(fragment.sortType)
                    // Style 0 is Typeface.NORMAL, so only the font family tells the selected sort
                    // apart from the other.
                    viewBinding.commentSortLiked.typeface = Typeface.create("sans-serif-medium", 0)
                    viewBinding.commentSortLatest.typeface = Typeface.create("normal", 0)
                }
            }
            else -> {
                val viewBinding = fragment.mBinding!!
                // This mirrors kind 12 for latest order with sortType 0. Any kind not matched
                // above lands here.
                if (!viewBinding.commentSortLatest.isSelected) {
                    fragment.sortType = 0
                    viewBinding.commentSortLatest.isSelected = true
                    viewBinding.commentSortLiked.isSelected = false
                    fragment.shouldReload = true
                    fragment.commentViewModel.refresh(fragment.sortType)
                    viewBinding.commentSortLiked.typeface = Typeface.create("normal", 0)
                    viewBinding.commentSortLatest.typeface = Typeface.create("sans-serif-medium", 0)
                }
            }
        }
        return Unit
    }
}
