/*
 * Adds the given book ids to the session bookshelf and returns the EmailVerifySource from addBooks
 * for the caller to subscribe to.
 */
package com.elritix.data

import reactive.EmailVerifySource

internal class BookshelfSaveAction(private val repository: RecommendDataRepository) : Function1<List<Int>, EmailVerifySource> {
    override fun invoke(it: List<Int>) = repository.session.bookshelf.addBooks(it.toList())
}
