package actions

import app.model.RankBook
import app.ranking.RankingMoreFragment
import functions.Function0
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

/** A row click of a list page; [kind] 18: a ranking-more row opens its book's detail page. */
class ClickAction(
    val kind: Int,
    val fragment: RankingMoreFragment,
    val book: RankBook?,
) : Function0<Unit> {
    override fun invoke() {
        // The only kind built is 18; a row without a book does nothing.
        val bookId = book?.bookId ?: return
        BookDetailActivity.start(fragment.requireContext(), bookId.toString(), "main_ranking")
    }
}
