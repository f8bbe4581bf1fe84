package com.elritix.data

import domain.UserActionDialogData
import domain.UserActionPop
import com.elritix.data.network.model.UserActionDialogDataModel

internal object UserActionDialogDataRepositoryGetUserActionDialogData1 :
    (UserActionDialogDataModel) -> UserActionDialogData {
    override operator fun invoke(it: UserActionDialogDataModel): UserActionDialogData {
        // Maps each pop, then each of its actions, keeping every key of both maps. An empty map
        // stays empty.
        return UserActionDialogData(it.id, it.pops.mapValues { (_, item) ->
            return@mapValues UserActionPop(
                item.id,
                item.actions.mapValues { (_, v) ->
                    return@mapValues v.toUserActionDetail()
                }
            )
        })
    }
}
