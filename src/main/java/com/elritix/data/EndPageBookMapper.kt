/*
 * Converts the end-page book model into the domain EndPageBook by copying fields a through w by
 * position, wrapping the optional image and mapping each chapter in v.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import domain.EndPageBook
import domain.EndPageChapterContent
import domain.Image

internal object EndPageBookMapper : Function1<EndPageBookModel, EndPageBook> {
    /**
     * Positional arguments must stay in the EndPageBook constructor's order; a null p gives a null
     * image, and chapters keep their order.
     */
    override fun invoke(it: EndPageBookModel) = EndPageBook(
        it.a,
        it.b,
        it.c,
        it.d,
        it.e,
        it.f,
        it.g,
        it.h,
        it.i,
        it.j,
        it.k,
        it.l,
        it.m,
        it.n,
        it.o,
        it.p?.let { image -> Image(image.a) },
        it.q,
        it.r,
        it.s,
        it.t,
        it.u,
        it.v.map { chapter ->
            EndPageChapterContent(
                chapter.a,
                chapter.b,
                chapter.c,
            )
        },
        it.w,
    )
}
