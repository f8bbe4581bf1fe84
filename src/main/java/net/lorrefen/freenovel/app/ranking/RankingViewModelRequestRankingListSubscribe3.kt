package net.lorrefen.freenovel.app.ranking

import bc.Resource
import bc.ResourceState
import qb.Book

/**
 * Publishes the list state and signals that there are no more pages once a
 * successful result holds fewer than [limit] books.
 */
internal class RankingViewModelRequestRankingListSubscribe3(
    private val model: RankingViewModel,
    private val limit: Int
) : (Resource<List<Book>>) -> Unit {

    override fun invoke(resource: Resource<List<Book>>) {
        model.listState.onNext(resource)
        // Checks the size of the emitted data, e.g. with a limit of 20 a Success holding 15 books
        // is followed by NoMore.
        if (resource.state == ResourceState.Success && (resource.data?.size ?: 0) < limit) {
            model.listState.onNext(Resource(ResourceState.NoMore, null))
        }
    }
}
