/*
 * Returns a BookTopicList unchanged after saving each listed book's c as a book topic for the
 * current user in the local database, so it can sit inside a mapping chain.
 */
package com.elritix.data

import domain.BookTopicList

internal class BookTopicListSaver(private val repository: RecommendDataRepository) : Function1<BookTopicList, BookTopicList> {
    override fun invoke(v: BookTopicList) = v.also {
        v.list.forEach { topic ->
            repository.session.databaseHolder.saveBookTopic(
                userId = repository.session.userId(),
                bookTopic = topic.c,
            )
        }
    }
}
