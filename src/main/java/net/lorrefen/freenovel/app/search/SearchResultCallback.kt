/*
 * Applies search results to the fragment's list, state views and exposure tracking, with the
 * branch chosen by kind. Kind 0 handles the first page of a new search, kind 1 handles pages added
 * by load-more, and any other kind fills the empty-state recommendation grid. Kinds 0 and 1 read a
 * Resource of Pagination of Book and switch on its state, while the last kind reads a Recommend.
 * That last kind stores the recommended books in placeholderLazy and their id in lastKeyword, so
 * it must run before kind 0 reports those books, or the report finds nothing to send.
 */
package net.lorrefen.freenovel.app.search

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import app.decoration.GridSpacingDecoration
import app.discount.ItemClickListener
import app.model.Book
import app.model.Pagination
import app.model.Recommend
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.ItemSensorData
import state.ApiError
import state.ChapterEvent
import state.LoadLoading
import state.LoadSuccess
import state.LoadingState
import state.Resource

class SearchResultCallback(
    private val kind: Int,
    private val fragment: SearchResultListFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    // Set to true for each first-page result so a new search can page again; the
                    // empty, ended and LoadLoading branches below turn it off.
                    loadMoreListener.setHasMoreData(true)
                    val data = (p1 as Resource<Pagination<Book>>).data
                    val pagination = data
                    when (p1.state) {
                        LoadSuccess -> {
                            pagination?.let {
                                // A null pagination or a null book list leaves every view
                                // unchanged.
                                val books = it.data ?: return@let
                                if (books.isEmpty()) {
                                    mStateHelper.showEmpty()
                                    loadMoreListener.setHasMoreData(false)
                                } else {
                                    mController.setBooks(books, keyword)
                                    val recyclerView = binding.searchResultList
                                    // Jumps back to the top so a new result set does not open at
                                    // the old scroll offset.
                                    recyclerView.scrollToPosition(0)
                                    mStateHelper.showContent()
                                }
                            }
                        }

                        is ChapterEvent -> {
                            // With no books on screen this ends as the empty view; otherwise the
                            // shown results stay, paging stops and the footer shows ended.
                            if (!mController.hasBooks()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                mController.showLoadMoreEnded()
                            }
                        }

                        is ApiError -> {
                            val message =
                                k.errorText(requireContext(), p1.state.code, p1.state.message)
                            // A failure with nothing on screen replaces the list with the error
                            // and retry views; with results already shown only the message is
                            // passed to c_2.showToast and the list is kept.
                            if (!mController.hasBooks()) {
                                mStateHelper.showError(message)
                                mStateHelper.showRetry()
                            } else {
                                c_2.showToast(requireContext(), message)
                            }
                        }

                        LoadingState -> {
                            // The loading view only covers an empty list, so a new search over
                            // existing results keeps them visible until the outcome arrives.
                            if (!mController.hasBooks()) {
                                mStateHelper.showLoading()
                            }
                        }
                        LoadLoading -> {
                            loadMoreListener.setHasMoreData(false)
                            // Report the recommended books shown for an empty result
                            if (placeholderLazy.value.isNotEmpty()) {
                                // Each book's position fills both indexInGroup and indexInPage,
                                // e.g. three stored books report 0, 1 and 2, and recommendId is
                                // the id saved by the recommendation kind.
                                var index = 0
                                for (book in placeholderLazy.value) {
                                    statusLazy.value.trackSensor(
                                        true, "search", ItemSensorData(
                                            bookId = book.id.toString(),
                                            indexInGroup = index,
                                            indexInPage = index,
                                            recommendId = lastKeyword,
                                            section = book.traceId
                                        )
                                    )
                                    index++
                                }
                                // One summary report follows the per-book reports.
                                statusLazy.value.trackRecommend(0, lastKeyword, true, "search")
                            } else {
                                // With no recommended books stored, the plain empty view is shown
                                // instead.
                                mStateHelper.showEmpty()
                                mController.showLoadMoreEnded()
                            }
                        }
                    }
                }
            }
            1 -> {
                with(fragment) {
                    // Clears the running flag set by SearchLoadMoreListener whatever the outcome,
                    // so the next scroll can request another page.
                    loadMoreListener.setIsLoadMore(false)
                    val pagination = (p1 as Resource<Pagination<Book>>).data
                    when (p1.state) {
                        LoadSuccess -> {
                            pagination?.let {
                                val books = it.data ?: return@let
                                // An empty page marks the end: paging stops and the footer shows
                                // ended instead of adding nothing.
                                if (books.isEmpty()) {
                                    mStateHelper.showContent()
                                    loadMoreListener.setHasMoreData(false)
                                    mController.showLoadMoreEnded()
                                } else {
                                    // Adds after the existing rows; unlike kind 0 it neither
                                    // scrolls nor changes the state views.
                                    mController.addBooks(books)
                                }
                            }
                        }
                        is ChapterEvent -> {
                            mStateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            mController.showLoadMoreEnded()
                        }
                        is ApiError -> {
                            // A failed page keeps the loaded rows and marks the footer as failed,
                            // and hasMoreData is left unchanged, so the same page can be requested
                            // again.
                            val message =
                                k.errorText(requireContext(), p1.state.code, p1.state.message)
                            c_2.showToast(requireContext(), message)
                            mController.showLoadMoreFailed()
                        }
                        // Only this state and the three above act on an added page; LoadingState
                        // and any other state change nothing.
                        LoadLoading -> {
                            mController.showLoadMoreEnded()
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                with(fragment) {
                    // A null Recommend leaves the empty view as it is.
                    val recommend = p1 as Recommend?
                    recommend?.let { data ->
                        val value = data.data
                        // Clearing before addAll replaces the stored books, so a second
                        // recommendation does not pile onto the first and later reports count from
                        // 0 again.
                        placeholderLazy.value.clear()
                        placeholderLazy.value.addAll(value)
                        // Kept as text and reused as recommendId by the tracking in kind 0.
                        lastKeyword = recommend.id.toString()
                        val text = getString(R.string.search_result_empty)
                        val title = data.name
                        val manager =
                            GridLayoutManager(requireContext(), 3)
                        val adapter = emptyLazy.value
                        val clickListener = ItemClickListener(
                            this)

                        val decoration = GridSpacingDecoration()
                        mStateHelper.emptyRecommend(
                            text = text,
                            recommendTitle = title,
                            manager = manager,
                            adapter = adapter,
                            clickListener = clickListener,
                            decoration = decoration)

                        // The same list is handed to the adapter after that adapter has been
                        // passed to emptyRecommend.
                        emptyLazy.value.setNewData(value)
                    }
                }
            }
        }
    }
}
