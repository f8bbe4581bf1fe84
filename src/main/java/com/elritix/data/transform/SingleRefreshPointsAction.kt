package com.elritix.data.transform

import io.reactivex.SingleSource
import app.repository.AppDataStore

internal class SingleRefreshPointsAction(private val store: AppDataStore) : (Any) -> SingleSource<Any> {
    // Stores the fetched points and passes the original value on, also when the request fails.
    override fun invoke(t: Any): SingleSource<Any> {
        val single = store.bookApi.getVipDetail()
        val updater = SingleRefreshPointsStoreUpdater(store)
        val fallback = SingleRefreshPointsFallback(t)
        // The database write comes before the map, so downstream sees the original value only
        // after storing; on error the write is skipped and the value still passes.
        return single.doOnSuccess(updater).map(fallback).onErrorReturn { t }
    }
}
