/*
 * Handles a successful payment channel fetch by caching the time and the JSON per user and mark,
 * then passing the model downstream.
 */
package com.elritix.data

import reactive.DataEmitter
import com.elritix.data.cache.CacheProvider
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsModelJsonAdapter

internal class GetPaymentChannelsSuccessHandler(
    private val repository: PurchaseDataRepository,
    private val mark: String,
    private val emitter: DataEmitter<PaymentChannelsModel>
) : (PaymentChannelsModel) -> Unit {
    override fun invoke(model: PaymentChannelsModel) {
        // The fetch time is keyed per user and mark; e.g. user 42 with mark "vip" gives
        // "payment_channel_time_42_vip".
        val currentTimeMillis = System.currentTimeMillis()
        val userId = repository.dataSource.currentUserId().toString()
        repository.dataSource.preferences.putLong(
            currentTimeMillis,
            "payment_channel_time_" + userId + "_" + mark
        )

        // Serialized with the cache provider's Moshi instance and saved under the matching
        // "payment_channel_" key.
        val adapter = PaymentChannelsModelJsonAdapter((repository.dataSource.preferences.cacheProvider as CacheProvider).moshi())
        val json = adapter.toJson(model)
        repository.dataSource.preferences.putString(
            "payment_channel_" + userId + "_" + mark,
            json
        )
        // Emission comes last, so subscribers only see the model after both preference writes.
        emitter.onNext(model)
        emitter.onComplete()
    }
}
