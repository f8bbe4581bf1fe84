/*
 * Returns whatever t_2.toUser gives for the response's user field, rather than a fixed true.
 */
package com.elritix.data

import cc.UserInfo
import androidx.credentials.t_2
import com.elritix.data.network.model.AuthModel

internal object AuthDataRepositoryLoginWithUUID2 :
    (AuthModel) -> UserInfo {
    /**
     * Only auth.user is passed on; the rest of the AuthModel is not read here.
     */
    override fun invoke(auth: AuthModel) = t_2.toUser(auth.user)
}
