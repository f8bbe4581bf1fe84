package com.elritix.data

import app.book.entity.BookEntity
import pc.s_2
import pc.w_2

/**
 * With a cached book the error becomes a success with that book; otherwise the error passes on.
 */
class BookFallback(private val book: BookEntity?) : (Throwable) -> w_2<out BookEntity> by {
    if (book != null) s_2.f(book) else s_2.e(it)
}
