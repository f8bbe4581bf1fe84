/*
 * When a login response arrives, publishes the store's current user, wrapped in UserInfoState, to
 * userInfoSubject. The response itself is not read, so the value sent is whatever user the store
 * holds at that moment.
 */
package com.elritix.data

internal class AppDataStoreListenUpTokenDisposable2(private val appDataStore: AppDataStore) :
    (entity.LoginResponse) -> Unit {
    override operator fun invoke(r: entity.LoginResponse) {
        appDataStore.userInfoSubject.onNext(UserInfoState(appDataStore.user))
    }
}
