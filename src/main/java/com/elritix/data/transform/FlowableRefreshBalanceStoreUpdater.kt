/*
 * Saves a BalanceModel's five balance fields via saveBalance; FlowableRefreshBalanceAction runs it
 * in doOnSuccess, so a failed getBalance saves nothing.
 */
package com.elritix.data.transform

import app.repository.AppDataStore
import com.elritix.data.network.model.BalanceModel

internal class FlowableRefreshBalanceStoreUpdater(private val store: AppDataStore) : (BalanceModel) -> Unit {
    override fun invoke(model: BalanceModel) {
        store.database.saveBalance(model.coin, model.premium, model.dedicatedPremium, model.premiumNew, model.userPoints)
    }
}
