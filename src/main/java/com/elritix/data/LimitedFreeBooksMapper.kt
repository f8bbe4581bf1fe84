/*
 * Converts a page of limited-free book models into PaginatedComments of LimitedFreeBook items and
 * copies the total, current page and last-page flag.
 */
package com.elritix.data

import com.elritix.data.network.model.LimitedFreeBookModel
import com.elritix.data.network.model.PaginationModel
import domain.LimitedFreeBook
import domain.PaginatedComments

internal object LimitedFreeBooksMapper : Function1<PaginationModel<LimitedFreeBookModel>, PaginatedComments> {
    /**
     * Named arguments read fields out of letter order; for example, title comes from c and
     * wordCount from b.
     */
    override fun invoke(it: PaginationModel<LimitedFreeBookModel>) = PaginatedComments(
        data = it.a.map { book ->
            LimitedFreeBook(
                id = book.a,
                title = book.c,
                cover = book.d?.a.orEmpty(),
                wordCount = book.b,
                score = book.f,
                authorName = book.g,
                authorId = book.e,
                discountPrice = book.h,
                price = book.i,
            )
        },
        total = it.b,
        currentPage = it.c,
        isLastPage = it.d,
    )
}
