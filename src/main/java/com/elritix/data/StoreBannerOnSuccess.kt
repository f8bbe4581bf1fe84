/*
 * Caches fetched banners as JSON with the fetch time, under keys built from sect and user id. It
 * then emits the banners and completes, so each call gives exactly one emission.
 */
package com.elritix.data

import com.facebook.appevents.g_2
import com.elritix.data.network.model.BannerModel
import reactive.Emitter

internal class StoreBannerOnSuccess(
    private val repositoryContext: StoreDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<BannerModel>>
) : Function1<List<BannerModel>, Unit> {

    override fun invoke(it: List<BannerModel>) {
        repositoryContext.session.cacheHelper.run {
            val time = System.currentTimeMillis()
            val userId = repositoryContext.session.userId().toString()
            // Example: sect 1 and user 42 give store_banner_time1_42 and store_banner1_42.
            putTime(time, "store_banner_time${sect}_$userId")
            val data = cacheProvider.moshi()
                .adapter<List<BannerModel>>(g_2.parameterizedType(List::class.java, BannerModel::class.java))
                .toJson(it)
            putString("store_banner${sect}_$userId", data)
        }

        emitter.onNext(it)
        emitter.onComplete()
    }
}
