/*
 * Converts a list of stored book entities to domain BookInfo objects, keeping their order.
 */
package com.elritix.data

import domain.BookInfo
import app.book.entity.BookEntity
import entitymapper.toBookInfo

object AutoSubscribeMapper : (List<BookEntity>) -> List<BookInfo> by {
    it.map { item -> item.toBookInfo() }
}
