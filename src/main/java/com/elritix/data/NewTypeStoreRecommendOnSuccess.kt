/*
 * Caches a fetched list of new-type recommendations as JSON together with its fetch time. The keys
 * are built from sect, an optional language and the user id. It then emits the list and completes.
 */
package com.elritix.data

import com.facebook.appevents.g_2
import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter

internal class NewTypeStoreRecommendOnSuccess(
    private val repositoryContext: StoreDataRepository,
    private val sect: Int,
    private val lang: String?,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<List<StoreRecommendModel>, Unit> {

    override fun invoke(it: List<StoreRecommendModel>) {
        repositoryContext.session.cacheHelper.run {
            val time = System.currentTimeMillis()
            val userId = repositoryContext.session.userId().toString()
            val data = cacheProvider.moshi()
                .adapter<List<StoreRecommendModel>>(g_2.parameterizedType(List::class.java, StoreRecommendModel::class.java))
                .toJson(it)

            // A null lang leaves out the language part. Sect 3 and user 7 give
            // store_recommend_new_type_time3_7, while lang fr gives
            // store_recommend_new_type_time3_fr_7; the data key follows the same pattern without
            // "_time".
            putTime(time, "store_recommend_new_type_time${sect}${if (lang == null) "" else "_$lang"}_" +
                    userId)
            putString("store_recommend_new_type${sect}${if (lang != null) "_$lang" else ""}_$userId", data)
        }

        emitter.onNext(it)
        emitter.onComplete()
    }
}
