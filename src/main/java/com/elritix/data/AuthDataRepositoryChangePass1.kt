/*
 * Saves the auth response as a user entity, converting it with DimenUtils.toUserEntity and 6, then
 * calling saveUser on the store database.
 */
package com.elritix.data

import app.repository.AccountAuthService
import com.elritix.data.network.model.AuthModel

internal class AuthDataRepositoryChangePass1(private val repository: AccountAuthService) :
    (AuthModel) -> Unit {
    override fun invoke(auth: AuthModel) {
        repository.store.database.apply {

            saveUser(app.util2.DimenUtils.toUserEntity(auth, 6))
        }
    }
}
