package com.elritix.data

import domain.UserInfo

/**
 * Takes the user info out of the state; null has been filtered out upstream.
 */
internal object AppDataStoreSharedUserInfo2 : (UserInfoState) -> UserInfo? {
    override operator fun invoke(it: UserInfoState): UserInfo? {
        return it.info
    }
}
