/*
 * Saves read-log books to the local database as entities converted with DimenUtils.toBookEntity,
 * passing true to saveBooks as BookshelfPersister does.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

internal class ReadLogBooksSaver(private val repository: RecommendDataRepository) : Function1<List<BookModel>, Unit> {
    override fun invoke(it: List<BookModel>) {
        repository.session.databaseHolder.saveBooks(it.map(app.util2.DimenUtils.Companion::toBookEntity), true)
    }
}
