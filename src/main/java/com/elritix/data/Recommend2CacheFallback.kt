/*
 * On a stream error, completes quietly when the held Recommend2Model has data, and forwards the
 * error when that data is null or empty.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import reactive.Emitter

internal class Recommend2CacheFallback(private val recommend: Recommend2Model, private val emitter: Emitter<Recommend2Model>) : Function1<Throwable, Unit> {
    override fun invoke(v: Throwable) {
        if (!recommend.data.isNullOrEmpty()) emitter.onComplete() else emitter.onError(v)
    }
}
