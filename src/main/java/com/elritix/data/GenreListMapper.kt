/*
 * Converts a paginated search-book response into PaginatedComments through i_2.g0, handing it a
 * GenreSearchBooksProvider that converts the page's books when asked.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import domain.PaginatedComments

internal object GenreListMapper : Function1<PaginationModel<SearchBookModel>, PaginatedComments> {
    override fun invoke(it: PaginationModel<SearchBookModel>) = i_2.g0(it, GenreSearchBooksProvider(it))
}
