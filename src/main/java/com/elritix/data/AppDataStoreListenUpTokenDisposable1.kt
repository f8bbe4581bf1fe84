/*
 * Applies a login response to the data store. It saves the token and puts it into the API client's
 * bearer authorization header. It then stores the user info derived from the response and the user
 * id.
 */
package com.elritix.data

import entity.LoginResponse

internal class AppDataStoreListenUpTokenDisposable1(private val appDataStore: AppDataStore) :
    (LoginResponse) -> Unit {
    override operator fun invoke(r: LoginResponse) {
        appDataStore.token = r.token
        appDataStore.network.apiClient.headerInterceptor.value = "Bearer " + (r.token ?: "")
        appDataStore.user = r.toUserInfo()
        appDataStore.userId = r.userId
        if (r.status == 9) {
            val now = System.currentTimeMillis() / 1000
        }
    }
}
