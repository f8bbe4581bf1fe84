/*
 * Adds read-log book ids to the session bookshelf and returns the EmailVerifySource from addBooks.
 */
package com.elritix.data

import reactive.EmailVerifySource

internal class ReadLogBookshelfAction(private val repository: RecommendDataRepository) : Function1<List<Int>, EmailVerifySource> {
    override fun invoke(it: List<Int>) = repository.session.bookshelf.addBooks(it.toList())
}
