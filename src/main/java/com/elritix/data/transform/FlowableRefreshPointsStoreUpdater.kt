/*
 * Hands the whole UserVipOwnerModel to saveVipOwner; run in doOnSuccess, so a failed getVipDetail
 * saves nothing.
 */
package com.elritix.data.transform

import app.repository.AppDataStore
import com.elritix.data.network.model.UserVipOwnerModel

internal class FlowableRefreshPointsStoreUpdater(private val store: AppDataStore) : (UserVipOwnerModel) -> Unit {
    override fun invoke(model: UserVipOwnerModel) {
        store.database.saveVipOwner(model)
    }
}
