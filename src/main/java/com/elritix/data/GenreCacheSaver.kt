/*
 * Saves a section's genre list to the session cache as JSON and records the save time under a
 * matching key, then emits the list once and completes the emitter.
 */
package com.elritix.data

import com.facebook.appevents.g_2
import com.elritix.data.network.model.GenreModel
import reactive.Emitter

internal class GenreCacheSaver(
    private val repository: RecommendDataRepository,
    private val sectionId: Int,
    private val emitter: Emitter<List<GenreModel>>,
) : Function1<List<GenreModel>, Unit> {
    override fun invoke(v: List<GenreModel>) {
        with(repository.session.cache) {
            // For section 5 the keys are "genre:5" for the data and "genre:5:time" for the
            // timestamp.
            put(
                key = "genre:$sectionId",
                value = g_2.listToJson(
                    provider.gson(),
                    GenreModel::class.java,
                    v,
                ),
            )
            putTime(
                System.currentTimeMillis(),
                key = "genre:$sectionId:time",
            )
        }
        // onNext comes before onComplete, so the stream delivers one value and then ends.
        emitter.onNext(v)
        emitter.onComplete()
    }
}
