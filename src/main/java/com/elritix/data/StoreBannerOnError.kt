/*
 * On a failed banner fetch, the error reaches the subscriber only when a refresh was asked for and
 * no earlier banners exist. Otherwise it emits an empty list and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import reactive.Emitter

internal class StoreBannerOnError(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<BannerModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(it)
        } else {
            emitter.onNext(listOf())
            emitter.onComplete()
        }
    }
}
