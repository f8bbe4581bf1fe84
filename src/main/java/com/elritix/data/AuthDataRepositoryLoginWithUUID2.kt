package com.elritix.data

import cc.UserInfo
import com.facebook.appevents.i_2
import com.elritix.data.network.model.AuthModel

/**
 * Returns the converted userInfo rather than true, unlike the other login result mappers.
 */
internal object AuthDataRepositoryLoginWithUUID2 :
    (AuthModel) -> UserInfo {
    override fun invoke(p1: AuthModel) = i_2.s0(p1.userInfo)
}
