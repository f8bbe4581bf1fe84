/*
 * Maps a ranking list's books to BookInfo values field by field and returns them, also storing the
 * list in the view model's rankings under rankId.
 */
package net.lorrefen.freenovel.app.home

import models.BookInfo
import models.RankList

class HomeViewModelRequestRankingListSubscribe1(private val homeViewModel: net.lorrefen.freenovel.app.home.HomeViewModel,
    private val rankId: Int) : Function1<RankList, List<BookInfo>> {
    override fun invoke(
        from: RankList,
    ): List<BookInfo> {
        // also returns its receiver, so the caller gets the same list instance that was stored in
        // rankings.
        return from.books.map { book ->
            BookInfo(
                book.id,
                book.name,
                book.cover,
                book.authorName,
                book.category,
                book.status,
                book.intro,
                book.wordCount
            )
        }.also { homeViewModel.rankings.put(rankId, it) }
    }
}
