/*
 * Reacts to the fragment's two streams. A refresh event only requests a reload. A rank list
 * resource switches the fragment's state helper, stops the refresh spinner on success or error,
 * and rebuilds the recycler view's models for a non-empty list.
 */
package app.ranking

import com.facebook.appevents.k
import app.data.dao.RankingMoreModelBuilder
import resource.ApiError
import resource.LoadSuccess
import resource.LoadingState
import resource.Resource

/** Stream consumer of [RankingMoreFragment]: action 0 handles a pull to refresh, any other a rank list result. */
class RankingStateConsumer(
    val fragment: RankingMoreFragment,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                fragment.mViewModel.loadRankList()
            }
            else -> {
                val resource = value as Resource<*>
                val state = resource.state
                val data = resource.data
                // loadRankList sends only success or error results, so this branch runs only when
                // something else emits LoadingState.
                if (state == LoadingState) {
                    fragment.mStateHelper.showLoading()
                } else if (state == LoadSuccess) {
                    fragment.binding.refreshLayout.isRefreshing = false
                    // A null or empty list, such as a successful response with zero items, shows
                    // the empty state.
                    val collection = data as Collection<*>?
                    if (collection != null && !collection.isEmpty()) {
                        fragment.mStateHelper.showContent()
                        val list = data as List<*>?
                        if (list != null) {
                            // Each success rebuilds every model from the new list.
                            fragment.binding.recyclerView.withModels { RankingMoreModelBuilder(list, fragment).invoke(this) }
                        }
                    } else {
                        fragment.mStateHelper.showEmpty()
                    }
                } else if (state is ApiError) {
                    fragment.binding.refreshLayout.isRefreshing = false
                    val context = fragment.requireContext()
                    // For failures from loadRankList, code is 0 and desc is the exception message,
                    // or an empty string when it has none.
                    val message = k.errorText(context, state.code, state.desc)
                    fragment.mStateHelper.updateErrorDesc(message)
                    fragment.mStateHelper.showError()
                }
            }
        }
    }
}
