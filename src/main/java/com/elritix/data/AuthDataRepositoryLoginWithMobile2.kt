package com.elritix.data

import com.elritix.data.network.model.AuthModel

/**
 * Returns true for any AuthModel without reading any field of it.
 */
internal object AuthDataRepositoryLoginWithMobile2 :
    (AuthModel) -> Boolean {
    override fun invoke(auth: AuthModel) = true
}
