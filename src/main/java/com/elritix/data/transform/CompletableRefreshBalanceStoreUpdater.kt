package com.elritix.data.transform

import com.elritix.data.AppDataStore
import com.elritix.data.network.model.BalanceModel

/**
 * Writes every balance field from the response into the local database in one call, with nothing
 * filtered or merged.
 */
internal class CompletableRefreshBalanceStoreUpdater(private val store: AppDataStore) : (BalanceModel) -> Unit {
    override fun invoke(model: BalanceModel) {
        store.database.updateBalance(model.balance, model.giftBalance, model.totalBalance, model.lastUpdated, model.expiry)
    }
}
