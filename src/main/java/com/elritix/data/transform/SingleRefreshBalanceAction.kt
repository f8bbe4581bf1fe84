package com.elritix.data.transform

import io.reactivex.SingleSource
import app.repository.AppDataStore

internal class SingleRefreshBalanceAction(private val store: AppDataStore) : (Any) -> SingleSource<Any> {
    // Stores the fetched balance and passes the original value on, also when the request fails.
    override fun invoke(t: Any): SingleSource<Any> {
        val single = store.bookApi.getBalance()
        val updater = SingleRefreshBalanceStoreUpdater(store)
        val fallback = SingleRefreshBalanceFallback(t)
        // The store write runs before the map, so the original value is passed on only after the
        // database update; a failed request skips the write and still emits it.
        return single.doOnSuccess(updater).map(fallback).onErrorReturn { t }
    }
}
