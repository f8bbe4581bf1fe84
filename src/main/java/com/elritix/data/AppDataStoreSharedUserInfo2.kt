/*
 * Maps a user change event to its user, which is null when the event carries none.
 */
package com.elritix.data

import app.repository.UserChangeEvent
import domain.UserInfo

internal object AppDataStoreSharedUserInfo2 : (UserChangeEvent) -> UserInfo? {
    override operator fun invoke(it: UserChangeEvent): UserInfo? {
        return it.user
    }
}
