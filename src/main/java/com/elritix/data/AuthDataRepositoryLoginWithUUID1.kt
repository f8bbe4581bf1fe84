package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * Saves the auth response to the local database, passing 0, shared with the mobile, QQ and
 * registration paths.
 */
internal class AuthDataRepositoryLoginWithUUID1(private val repository: AuthDataRepository) :
    (AuthModel) -> Unit {
    override fun invoke(p1: AuthModel) {
        repository.dataSource.database.apply {

            save(app.util2.DimenUtils.toUserEntity(p1, 0))
        }
    }
}
