/*
 * Acts as a callback whose role is chosen by kind: kind 0 installs a loaded list of StoreRecommend
 * rows into the model's items and caches each row's first tab, while every other kind pushes the
 * received Resource onto one of the model's subjects.
 */
package app.loadmore

import functions.Function1
import app.model.RankTitle
import app.model.StoreRecommend
import resource.LoadSuccess
import resource.Resource

class ChannelResultHandler(
    private val viewModel: ChannelViewModel,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(data: Any?): Any? {
        return when (kind) {
            0 -> {
                val list = data as List<StoreRecommend>
                // Cleared first so a reload replaces the rows rather than appending to them.
                viewModel.items.clear()
                for (rec in list) {
                    val tabs = rec.rankTitleList
                    // Only the first tab of a row is cached and marked selected; e.g. tabs [A, B]
                    // store the row's books under A's rankId, and a row with no tabs is skipped.
                    if (tabs.isNotEmpty()) {
                        viewModel.itemsByKey[(tabs[0] as RankTitle).rankId] = rec.books
                        (tabs[0] as RankTitle).selected = true
                    }
                }
                viewModel.items.addAll(list)
                Resource(LoadSuccess, viewModel.items)
            }
            1 -> viewModel.stateSubject.onNext(data as Resource<List<StoreRecommend>>)
            else -> viewModel.actionSubject.onNext(data as Resource<List<StoreRecommend>>)
        }
    }
}
