/*
 * Applies a Resource result to the home screen by its state. Kind 0 drives the main page, its
 * refresh spinner and the loading, content and error views. Kind 1 only shows API errors as a
 * toast. Kind 2 handles load-more pages and their footer, and any other kind refreshes the top-tag
 * books for the selected tag. States that match no branch leave the screen unchanged.
 */
package net.lorrefen.freenovel.app.home

import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.k
import kotlinx.coroutines.launch
import com.elritix.domain.model.State
import net.lorrefen.freenovel.R
import tk.ApiError
import tk.LoadEmpty
import tk.LoadSuccess
import tk.LoadingState
import tk.Resource

/**
 * Handles the home page, error, load-more and top-tag results; [kind] selects which.
 */
class HomeStateObserver(
    val fragment: HomeFragmentNew,
    val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // A value that is not a Resource throws here.
        val resource = p1 as Resource<*>
        when (kind) {
            0 -> {
                val state = resource.state
                // LoadSuccess, LoadingState and LoadEmpty are compared by equality, while ApiError
                // is matched by type because it carries a code and desc.
                if (state == LoadSuccess) {
                    fragment.binding.homePageRefresh.isRefreshing = false
                    // When data is null, the spinner stops but the state helper keeps its current
                    // view.
                    val books = resource.data as List<Nothing>?
                    if (books != null) {
                        fragment.homeController.setHomePage(books)
                        // The launch runs in the fragment's lifecycleScope, so it is cancelled if
                        // that lifecycle ends first.
                        fragment.lifecycleScope.launch {
                            fragment.mStateHelper.showContent()
                        }
                    }
                } else if (state == LoadingState) {
                    fragment.mStateHelper.showLoading()
                } else if (state is ApiError) {
                    fragment.binding.homePageRefresh.isRefreshing = false
                    val context = fragment.requireContext()
                    val message = k.errorText(context, state.code, state.desc)
                    // The full error view appears only when the list is empty. With 0 items the
                    // error page shows, and with 12 items a toast appears and the loaded content
                    // stays.
                    if (fragment.homeController.adapter.itemCount == 0) {
                        fragment.mStateHelper.setErrorMessage(message)
                        fragment.mStateHelper.showError()
                    } else {
                        com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                    }
                }
            }

            // Kind 1 ignores success and loading states.
            1 -> {
                val state = resource.state
                if (state is ApiError) {
                    val context = fragment.requireContext()
                    val message = k.errorText(context, state.code, state.desc)
                    com.bumptech.glide.c_2.showToast(fragment.requireContext(), message)
                }
            }

            2 -> {
                // The flag is cleared before the state is checked, so any result, including
                // loading, ends the load started in HomeLoadMoreListener.
                fragment.loadMoreListener.setIsLoadMore(false)
                val state = resource.state
                if (state == LoadSuccess) {
                    val books = resource.data as List<Nothing>?
                    if (books != null) {
                        // The first page creates the section with its title, and later pages are
                        // appended to it.
                        if (fragment.homeController.hasMoreBooks()) {
                            fragment.homeController.addMoreBooks(books)
                        } else {
                            val title = fragment.getString(R.string.title_home_more_books)
                            fragment.homeController.setMoreBooks(books, title)
                        }
                    }
                } else if (state == LoadEmpty) {
                    // Load more stays off until onRefresh or a retry sets hasMoreData back to
                    // true.
                    fragment.loadMoreListener.setHasMoreData(false)
                    fragment.homeController.showLoadMoreEnded()
                } else if (state is ApiError) {
                    // On failure only the footer changes, and hasMoreData stays true.
                    fragment.homeController.showLoadMoreFailed()
                }
            }

            else -> {
                // Every branch passes the current selectedTagPosition. Only success carries data,
                // and the !! throws if that data is null.
                val state = resource.state
                if (state == LoadSuccess) {
                    fragment.homeController.refreshTopTagBooks(
                        State.SUCCESS,
                        fragment.mViewModel.selectedTagPosition,
                        resource.data!! as List<Nothing>
                    )
                } else if (state is ApiError) {
                    // Error and loading states pass empty lists.
                    fragment.homeController.refreshTopTagBooks(
                        State.ERROR,
                        fragment.mViewModel.selectedTagPosition,
                        ArrayList()
                    )
                } else if (state == LoadingState) {
                    fragment.homeController.refreshTopTagBooks(
                        State.LOADING,
                        fragment.mViewModel.selectedTagPosition,
                        ArrayList()
                    )
                }
            }
        }
    }
}
