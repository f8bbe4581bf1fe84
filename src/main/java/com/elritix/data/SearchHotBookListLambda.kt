/*
 * Wraps a search pagination; calling it rebuilds the list by running m_2.O over every element of
 * pagination.data.
 */
package com.elritix.data

import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import domain.Book
import kotlin.jvm.internal.m_2

private class SearchHotBookListLambda(
    private val pagination: PaginationModel<SearchBookModel>
) : () -> List<Book> {

    override fun invoke(): List<Book> {
        return pagination.data.map { m_2.O(it) }
    }
}
