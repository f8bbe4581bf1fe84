/*
 * Copies a BalanceModel's coin, premium, dedicatedPremium, premiumNew and userPoints fields into
 * the store database with one saveBalance call.
 */
package com.elritix.data.transform

import app.repository.AppDataStore
import com.elritix.data.network.model.BalanceModel

internal class CompletableRefreshBalanceStoreUpdater(private val store: AppDataStore) : (BalanceModel) -> Unit {
    override fun invoke(model: BalanceModel) {
        store.database.saveBalance(model.coin, model.premium, model.dedicatedPremium, model.premiumNew, model.userPoints)
    }
}
