/*
 * Ignores the EmailCodeResult it receives and calls the store's onExpired handler, so any emitted
 * result acts as an expiry signal.
 */
package com.elritix.data

import domain.EmailCodeResult

internal class AppDataStoreListenUpTokenExpired1(private val appDataStore: AppDataStore) :
    (EmailCodeResult) -> Unit {
    override operator fun invoke(it: EmailCodeResult) {
        appDataStore.onExpired()
    }
}
