/*
 * Stores bookshelf books locally in two steps: it first saves them as book entities, then runs an
 * o_2 task built from their a values and the user id.
 */
package com.elritix.data

import androidx.activity.o_2
import com.elritix.data.network.model.BookModel

internal class BookshelfPersister(private val repository: RecommendDataRepository) : Function1<List<BookModel>, Unit> {
    override fun invoke(it: List<BookModel>) {
        repository.session.databaseHolder.saveBooks(it.map(app.util2.DimenUtils.Companion::toBookEntity), true)
        with(repository.session.databaseHolder) {
            val books = it.map { book -> book.a }
            val userId = repository.session.userId()
            // runInTransaction runs the o_2 work for the whole list as one database transaction.
            provider.database.runInTransaction(o_2(books, this, userId, 9))
        }
    }
}
