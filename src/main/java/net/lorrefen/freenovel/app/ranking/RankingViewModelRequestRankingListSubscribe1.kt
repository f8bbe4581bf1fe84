package net.lorrefen.freenovel.app.ranking

import bc.Resource
import bc.ResourceState
import qb.Book
import qb.BookListResponse

/**
 * Turns one page of ranking books into a list state, appending the page to the
 * books already loaded.
 */
internal class RankingViewModelRequestRankingListSubscribe1(
    private val model: RankingViewModel
) : (BookListResponse) -> Resource<List<Book>> {

    override fun invoke(it: BookListResponse): Resource<List<Book>> {
        val resourceSuccess: Resource<List<Book>>
        val books = it.books
        if (books.isEmpty()) {
            // An empty later page means the end; an empty first page means nothing to show.
            resourceSuccess = if (model.page > 1) Resource(ResourceState.NoMore, null) else Resource(ResourceState.Empty, null)
        } else {
            model.rankingList.addAll(books)
            // Success carries the whole accumulated list, not just this page.
            resourceSuccess = Resource(ResourceState.Success, model.rankingList)
        }
        return resourceSuccess
    }
}
