package app.actions

import app.discount.DiscountListFragment
import app.discount.RecommendViewModel
import app.model.StoreRecommend
import callbacks.ValueCallback
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

/**
 * A fragment's result callback; [kind] picks the fragment [target] is. Kind 26: a page of the
 * discount list (RecommendViewModel.results): the first page replaces the list, later ones are
 * appended and the view model moves on to the next_id answered; an empty page, or a next_id below 0,
 * ends the list.
 */
class FragmentAction(private val target: Any, private val kind: Int) : ValueCallback {
    override fun invoke(o: Any?) {
        when (kind) {
            else -> {
                val fragment = target as DiscountListFragment
                val viewModel = fragment.storeViewModelLazy.value as RecommendViewModel
                val result = o as Resource<*>
                fragment.binding!!.refreshLayout.isRefreshing = false
                val state = result.state
                if (state == LoadSuccess) {
                    val page = result.data as StoreRecommend?
                    val books = page?.books.orEmpty()
                    if (viewModel.page == 0) fragment.adapter.setNewData(books) else fragment.adapter.addData(books)
                    viewModel.page = page?.nextId ?: -1
                    if (fragment.adapter.data.isEmpty()) fragment.statusHelper.showEmpty() else fragment.statusHelper.showContent()
                    if (books.isEmpty() || viewModel.page < 0) fragment.adapter.loadMoreEnd() else fragment.adapter.loadMoreComplete()
                } else if (state is ApiError) {
                    if (fragment.adapter.data.isEmpty()) {
                        fragment.statusHelper.updateErrorDesc(state.desc)
                        fragment.statusHelper.showError()
                    } else {
                        fragment.adapter.loadMoreFail()
                    }
                }
            }
        }
    }
}
