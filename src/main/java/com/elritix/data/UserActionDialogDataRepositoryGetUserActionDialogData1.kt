/*
 * Converts the network dialog-data model into the app's UserActionDialogData. It keeps the expiry
 * time and converts each pop together with its actions.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.UserActionDialogData
import app.model.UserActionPop
import com.elritix.data.network.model.UserActionDialogDataModel

internal object UserActionDialogDataRepositoryGetUserActionDialogData1 :
    (UserActionDialogDataModel) -> UserActionDialogData {
    override operator fun invoke(it: UserActionDialogDataModel): UserActionDialogData {
        // mapValues keeps every key of pops and of each pop's actions and changes only the values.
        // For example, a pop with two actions becomes a UserActionPop with the same two keys, and
        // t_2.toUserActionPopActionDetail converts each detail.
        return UserActionDialogData(it.expireTime, it.pops.mapValues { (_, item) ->
            return@mapValues UserActionPop(
                item.runtime,
                item.actions.mapValues { (_, v) ->
                    return@mapValues t_2.toUserActionPopActionDetail(v)
                }
            )
        })
    }
}
