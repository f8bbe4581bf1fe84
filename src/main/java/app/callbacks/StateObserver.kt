/*
 * Applies Resource emissions to a ChannelFragment, and the variant chooses between the page's main
 * content and its load-more list. Variant 0 moves the state helper between loading, content and
 * error, and it turns off the pull-to-refresh indicator once a result or error arrives. Any other
 * variant feeds the controller's more-books section and its load-more footer. Both read
 * resource.state and cast resource.data to the type that variant expects.
 */
package app.callbacks

import app.binding.ListPageBinding2
import model.Book
import app.model.StoreRecommend
import app.model.SubRecommend
import app.state.ApiError
import app.state.ChapterEvent
import app.state.LoadSuccess
import app.state.LoadingState2
import app.state.Resource
import com.facebook.appevents.k
import net.lorrefen.freenovel.R

class StateObserver(
    private val fragment: ChannelFragment,
    private val variant: Int
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (variant) {
            // Page content
            0 -> {
                val state = resource.state
                // The cast is nullable, so a success with no data is allowed. The title is then
                // set to null and showContent is not called, which leaves the helper in its
                // previous state.
                val subRecommend = resource.data as SubRecommend?
                if (state == LoadingState2) {
                    fragment.mStateHelper.showLoading()
                } else if (state == LoadSuccess) {
                    val binding = fragment.binding as ListPageBinding2
                    binding.toolbar.title = subRecommend?.title
                    subRecommend?.let {
                        fragment.controller.setRecommends(it.recommends as List<StoreRecommend>)
                        fragment.mStateHelper.showContent()
                    }
                    val binding1 =
                        fragment.binding as ListPageBinding2
                    // This runs on every success, with or without data, so the refresh spinner
                    // stops in both cases.
                    binding1.refreshLayout.isRefreshing = false
                } else if (state is ApiError) {
                    val binding2 =
                        fragment.binding as ListPageBinding2
                    binding2.refreshLayout.isRefreshing = false
                    // The error text is built from the error's code and message and stored before
                    // showError. The error view therefore shows the new text.
                    val msg = k.errorText(
                        fragment.requireContext(),
                        state.code,
                        state.message
                    )
                    fragment.mStateHelper.updateErrorDesc(msg)
                    fragment.mStateHelper.showError()
                }
            }

            // Load-more results
            else -> {
                // The load-more flag is reset on every emission, loading included, before the
                // state is examined.
                fragment.loadMoreListener.setIsLoadMore(false)
                val state = resource.state
                when (state) {
                    LoadSuccess -> {
                        val value = resource.data as List<Any?>?
                        value?.let {
                            // If the controller already holds more books, the page is appended.
                            // Otherwise this first page replaces the section and takes its heading
                            // from R.string.recommend_for_you.
                            if (fragment.controller.hasMoreBooks()) {
                                fragment.controller.addMoreBooks(it as List<Book>)
                            } else {
                                fragment.controller.setMoreBooks(it as List<Book>, (fragment.getString(R.string.recommend_for_you))
                                )
                            }
                        }
                    }

                    // Loading needs no change here beyond the flag reset above.
                    LoadingState2 -> {}

                    // ChapterEvent is handled here as the end of the data. Further loading is
                    // switched off and the footer shows its ended state.
                    ChapterEvent -> {
                        fragment.loadMoreListener.setHasMoreData(false)
                        fragment.controller.showLoadMoreEnded()
                    }

                    is ApiError -> {
                        // A failed page leaves hasMoreData unchanged and only switches the footer
                        // to its failed state.
                        fragment.controller.showLoadMoreFailed()
                    }

                    else -> {}
                }
            }
        }
    }
}
