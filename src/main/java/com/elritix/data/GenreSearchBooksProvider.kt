/*
 * Supplies a page's books as domain SearchBook items; each call maps model.data again and builds a
 * new list in the same order.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import domain.SearchBook

/**
 * Lazily converts the page's books with t_2::toSearchBook.
 */
internal class GenreSearchBooksProvider(private val model: PaginationModel<SearchBookModel>) : Function0<List<SearchBook>> {
    override fun invoke() = model.data.map(t_2::toSearchBook)
}
