package com.elritix.data

import domain.BookInfo
import app.book.entity.BookEntity
import entitymapper.toBookInfo

/**
 * Maps BookEntity to BookInfo.
 */
object BookToInfoAlt : (BookEntity) -> BookInfo by { it.toBookInfo() }
