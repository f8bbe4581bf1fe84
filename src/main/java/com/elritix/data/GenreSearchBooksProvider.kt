package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import domain.SearchBook

/**
 * Lazily converts the page's books with i_2::n0.
 */
internal class GenreSearchBooksProvider(private val model: PaginationModel<SearchBookModel>) : Function0<List<SearchBook>> {
    override fun invoke() = model.a.map(i_2::n0)
}
