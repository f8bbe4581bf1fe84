/*
 * Converts a stored book entity into a domain BookInfo.
 */
package com.elritix.data

import domain.BookInfo
import app.book.entity.BookEntity
import entitymapper.toBookInfo

object BookToInfo : (BookEntity) -> BookInfo by { it.toBookInfo() }
