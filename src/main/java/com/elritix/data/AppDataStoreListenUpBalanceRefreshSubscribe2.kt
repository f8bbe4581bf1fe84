/*
 * Identity predicate: returns each Boolean unchanged, so only true values pass it.
 */
package com.elritix.data

internal object AppDataStoreListenUpBalanceRefreshSubscribe2 : (Boolean) -> Boolean {
    override operator fun invoke(it: Boolean): Boolean {
        return it
    }
}
