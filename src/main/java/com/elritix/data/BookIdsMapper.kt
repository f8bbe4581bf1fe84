/*
 * Extracts each book model's id, keeping list order and any duplicates.
 */
package com.elritix.data

import com.elritix.data.network.model.BookModel

object BookIdsMapper : (List<BookModel>) -> List<Int> by { it.map { item -> item.id } }
