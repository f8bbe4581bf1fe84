package com.elritix.data.transform

import com.elritix.data.AppDataStore
import com.elritix.data.network.model.BalanceModel

/**
 * Copies the fetched balance fields into the local database; runs only on a successful response.
 */
internal class SingleRefreshBalanceStoreUpdater(private val store: AppDataStore) : (BalanceModel) -> Unit {
    override fun invoke(model: BalanceModel) {
        store.database.updateBalance(model.balance, model.giftBalance, model.totalBalance, model.lastUpdated, model.expiry)
    }
}
