/*
 * Reports whether a points refresh may go ahead: true only when the stored user id is above zero,
 * so zero or negative ids block it.
 */
package com.elritix.data

import app.repository.AppDataStore

internal class AppDataStoreListenUpPointsRefreshSubscribe1(private val appDataStore: AppDataStore) :
    () -> Boolean {
    override operator fun invoke(): Boolean {
        return appDataStore.getUserId() > 0
    }
}
