/*
 * Caches fetched navigation entries as JSON with the fetch time. The keys are built from sect, an
 * optional language and the user id. It then emits the entries and completes.
 */
package com.elritix.data

import com.facebook.appevents.g_2
import com.elritix.data.network.model.StoreNavigationModel
import reactive.Emitter

internal class StoreNavigationOnSuccess(
    private val repositoryContext: StoreDataRepository,
    private val sect: Int,
    private val lang: String?,
    private val emitter: Emitter<List<StoreNavigationModel>>
) : Function1<List<StoreNavigationModel>, Unit> {

    override fun invoke(it: List<StoreNavigationModel>) {
        repositoryContext.session.cacheHelper.run {
            val time = System.currentTimeMillis()
            val userId = repositoryContext.session.userId().toString()
            val data = cacheProvider.moshi()
                .adapter<List<StoreNavigationModel>>(g_2.parameterizedType(List::class.java, StoreNavigationModel::class.java))
                .toJson(it)

            // Example: with a null lang, sect 2 and user 9 give store_navigation_time2_9 and
            // store_navigation2_9. Lang de inserts _de after the sect, as in
            // store_navigation_time2_de_9.
            putTime(time, "store_navigation_time${sect}${if (lang == null) "" else "_$lang"}_" +
                    userId)
            putString("store_navigation${sect}${if (lang != null) "_$lang" else ""}_$userId", data)
        }

        emitter.onNext(it)
        emitter.onComplete()
    }
}
