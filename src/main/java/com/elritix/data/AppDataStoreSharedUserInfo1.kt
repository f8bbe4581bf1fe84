/*
 * Filter predicate that passes a user change event only when it carries a non-null user.
 */
package com.elritix.data

import app.repository.UserChangeEvent

internal object AppDataStoreSharedUserInfo1 : (UserChangeEvent) -> Boolean {
    override operator fun invoke(it: UserChangeEvent): Boolean {
        return it.user != null
    }
}
