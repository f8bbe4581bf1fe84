/*
 * Converts genre models into domain Genre objects and stamps every one with the sectionId given at
 * construction.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import domain.Genre

internal class GenreMapper(private val sectionId: Int) : Function1<List<GenreModel>, List<Genre>> {
    override fun invoke(it: List<GenreModel>) = it.map { genre ->
        Genre(
            id = genre.c,
            name = genre.a,
            sectionId = sectionId,
            cover = genre.b,
            description = genre.d,
        )
    }
}
