/*
 * Turns each Resource from the fragment's view model streams into changes to the fragment's
 * refresh layout, state helper and controller. It picks a branch by kind first and then by state.
 * States a branch does not match are ignored. Every path reads fragment fields that onViewCreated
 * sets, and some paths use binding!!, so calls must arrive while the view exists.
 */
package app.loadmore

import app.model.Book
import app.model.StoreRecommend
import app.model.UpdateBookList
import app.state.ApiError
import app.state.ChapterEvent
import app.state.LoadSuccess
import app.state.LoadingState2
import app.state.Resource
import com.bumptech.glide.c_2
import com.facebook.appevents.k
import net.lorrefen.freenovel.R

// Kind 0 reports action errors, kind 1 renders the home page, any other kind appends more books.
class HomeEventHandler(
    private val fragment: HomeFragment,
    private val kind: Int,
) : Function1<Resource<*>, Unit> {
    override fun invoke(resource: Resource<*>) {
        val state = resource.state

        when (kind) {
            0 -> {
                if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = k.errorText(context, state.code, state.message)
                    c_2.showToast(fragment.requireContext(), message)
                }
            }
            1 -> {
                when (state) {
                    LoadSuccess -> {
                        // The spinner stops before the data is checked, so it also stops when data
                        // is null.
                        fragment.binding!!.homePageRefresh.setRefreshing(false)
                        // With null data, nothing else changes and the state helper keeps whatever
                        // view it was showing.
                        val data = resource.data as List<*>?
                        if (data != null) {
                            if (data.isEmpty()) {
                                // An empty home page starts a more-books request at once, so the
                                // page is filled by the kind 2 path instead.
                                fragment.loadMore()
                            } else {
                                @Suppress("UNCHECKED_CAST")
                                fragment.exclusiveController.setHomePage(data as List<StoreRecommend>)
                            }
                            // Runs for empty and non-empty lists alike, but not for null data.
                            fragment.mStateHelper.showContent()
                        }
                    }
                    LoadingState2 -> {
                        // Only the state view changes here; the refresh spinner is left as it is.
                        fragment.mStateHelper.showLoading()
                    }
                    is ApiError -> {
                        fragment.binding!!.homePageRefresh.setRefreshing(false)
                        val errMsg = k.errorText(fragment.requireContext(), state.code, state.message)
                        // Without any items on screen the error replaces the page, otherwise it is only a toast.
                        if (fragment.exclusiveController.adapter.itemCount == 0) {
                            fragment.mStateHelper.updateErrorDesc(errMsg)
                            fragment.mStateHelper.showError()
                        } else {
                            c_2.showToast(fragment.requireContext(), errMsg)
                        }
                    }
                }
            }
            else -> {
                // The in-progress flag is cleared for every state, including ones matched by no
                // branch below, so another loadMore can start.
                fragment.loadMoreListener.setIsLoadMore(false)
                when (state) {
                    LoadSuccess -> {
                        val moreBooks = resource.data as UpdateBookList?
                        if (moreBooks != null) {
                            @Suppress("UNCHECKED_CAST")
                            val books = moreBooks.list as List<Book>
                            // The first page creates the titled more-books section and later pages
                            // are appended to it. For example, the first 12 books go to
                            // setMoreBooks and the next 12 go to addMoreBooks.
                            if (fragment.exclusiveController.hasMoreBooks()) {
                                fragment.exclusiveController.addMoreBooks(books)
                            } else {
                                fragment.exclusiveController.setMoreBooks(books, fragment.getString(R.string.title_home_more_books))
                            }
                        }
                    }
                    ChapterEvent -> {
                        // No more pages are wanted until pull-to-refresh sets this flag back to
                        // true.
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.exclusiveController.showLoadMoreEnded()
                    }
                    is ApiError -> {
                        // The has-more flag stays true here, unlike the ended case above.
                        fragment.exclusiveController.showLoadMoreFailed()
                    }
                }
            }
        }
    }
}
