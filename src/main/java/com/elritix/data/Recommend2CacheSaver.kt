/*
 * Writes a Recommend2Model to the session cache as JSON under a key built from the app page, cache
 * version and user id, with its write time beside it, then emits the model once and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import com.elritix.data.network.model.Recommend2ModelJsonAdapter
import reactive.Emitter

internal class Recommend2CacheSaver(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val emitter: Emitter<Recommend2Model>,
) : Function1<Recommend2Model, Unit> {
    override fun invoke(v: Recommend2Model) {
        with(repository.session.cache) {
            val time = System.currentTimeMillis()
            val userId = repository.session.userId().toString()
            val data = Recommend2ModelJsonAdapter(provider.gson()).toJson(v)
            // For page "home", version 3 and user 7, the keys are "home:recommend2_time:3_7" and
            // "home:recommend2:3_7".
            putTime(
                value = time,
                key = "$appPage:recommend2_time:${version()}_$userId",
            )
            put(
                key = "$appPage:recommend2:${version()}_$userId",
                value = data,
            )
        }
        // Emitting after both writes means subscribers receive the model only once it has been
        // cached.
        emitter.onNext(v)
        emitter.onComplete()
    }
}
