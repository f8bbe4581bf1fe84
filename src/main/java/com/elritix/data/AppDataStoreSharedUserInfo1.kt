package com.elritix.data

/**
 * Filter that drops states which carry no user info.
 */
internal object AppDataStoreSharedUserInfo1 : (UserInfoState) -> Boolean {
    override operator fun invoke(it: UserInfoState): Boolean {
        return it.info != null
    }
}
