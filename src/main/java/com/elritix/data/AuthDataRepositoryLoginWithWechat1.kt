package com.elritix.data

import com.bumptech.glide.d_2
import com.elritix.data.network.model.AuthModel

/**
 * Saves the auth response to the local database, passing 5, a value no other login path here uses.
 */
internal class AuthDataRepositoryLoginWithWechat1(private val repository: AuthDataRepository) :
    (AuthModel) -> Unit {
    override fun invoke(p1: AuthModel) {
        repository.dataSource.database.apply {

            save(d_2.V(p1, 5))
        }
    }
}
