/*
 * Adds one epoxy model per ranked book to the controller it is invoked with, taking the book list
 * from receiver and the fragment from payload.
 */
package app.data.dao

import actions.ClickAction
import app.ranking.RankingMoreFragment
import com.airbnb.epoxy.EpoxyController
import app.model.RankBook
import ranking.BookRankingMoreItemModel

/** Adds one ranking-more item model per book to the controller (was DispatchLambda kind 11). */
class RankingMoreModelBuilder(
    val receiver: Any?,
    val payload: Any?
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val books = receiver as List<*>; val fragment = payload as RankingMoreFragment
        val controller = p1 as EpoxyController
        books.forEachIndexed { index, item ->
            val book = item as RankBook?
            val model = BookRankingMoreItemModel()
            // Model ids come from the list index, for example "bookRankingMoreItem 2", so each
            // book in one build gets a distinct id.
            model.id("bookRankingMoreItem $index")
            model.book(book)
            model.position(index)
            model.listener(ClickAction(18, fragment, book))
            controller.add(model)
        }
        return Unit
    }
}
