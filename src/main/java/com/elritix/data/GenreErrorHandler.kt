/*
 * Decides how a genre stream ends after a failure: it completes quietly if genre holds any items,
 * and otherwise passes the error on.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import reactive.Emitter

internal class GenreErrorHandler(private val genre: List<GenreModel>, private val emitter: Emitter<List<GenreModel>>) : Function1<Throwable, Unit> {
    override fun invoke(v: Throwable) {
        if (genre.isEmpty()) emitter.onError(v) else emitter.onComplete()
    }
}
