/*
 * Converts a map of action detail models into app-level details that keep the same string keys.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.UserActionPopDetail as UserActionDetail
import com.elritix.data.network.model.UserActionPopActionDetailModel

internal object UserActionDialogDataRepositoryGetUserActionDialogPageData1 :
    (Map<String, UserActionPopActionDetailModel>) -> Map<String, UserActionDetail> {
    override operator fun invoke(it: Map<String, UserActionPopActionDetailModel>): Map<String, UserActionDetail> {
        // Each value goes through t_2.toUserActionPopActionDetail. An empty input gives an empty
        // map, and no keys are ever added or dropped.
        return it.mapValues { mapItem ->
            return@mapValues t_2.toUserActionPopActionDetail(mapItem.value)
        }
    }
}
