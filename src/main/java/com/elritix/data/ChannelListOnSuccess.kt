/*
 * Handles a fetched discovery channel list. It writes the fetch time and the list, serialized to
 * JSON, into the cache under keys built from sect and language. It then emits the list once and
 * completes the emitter.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import reactive.Emitter

internal class ChannelListOnSuccess(
    private val repositoryContext: StoreDataRepository,
    private val sect: Int,
    private val language: String,
    private val emitter: Emitter<DiscoverChannelListModel>
) : Function1<DiscoverChannelListModel, Unit> {

    override fun invoke(it: DiscoverChannelListModel) {
        repositoryContext.session.cacheHelper.run {
            val time = System.currentTimeMillis()
            val data = DiscoverChannelListModelJsonAdapter(cacheProvider.moshi()).toJson(it)

            // Example: sect 2 and language en give the keys discover_channel_time_2_en and
            // discover_channel_list_2_en.
            putTime(time, "discover_channel_time_${sect}_$language")
            putString("discover_channel_list_${sect}_$language", data)
        }

        emitter.onNext(it)
        emitter.onComplete()
    }
}
