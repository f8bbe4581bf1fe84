/*
 * On a failed navigation fetch, the error reaches the subscriber only for a refresh with no
 * earlier entries; null and empty count alike. Otherwise it emits an empty list, then completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import reactive.Emitter

internal class StoreNavigationOnError(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<StoreNavigationModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(it)
        } else {
            emitter.onNext(listOf())
            emitter.onComplete()
        }
    }
}
