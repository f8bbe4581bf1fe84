/*
 * Used as an error fallback: emits the held book if there is one, and otherwise re-raises the same
 * throwable.
 */
package com.elritix.data

import app.book.entity.BookEntity
import io.reactivex.Single
import io.reactivex.SingleSource

class BookFallback(private val book: BookEntity?) : (Throwable) -> SingleSource<out BookEntity> by {
    if (book != null) Single.just(book) else Single.error(it)
}
