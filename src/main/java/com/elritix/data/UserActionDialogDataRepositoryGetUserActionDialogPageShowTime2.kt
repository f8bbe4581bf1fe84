/*
 * Builds a domain UserActionPageShowTime from the entity model. It creates a default instance and
 * then copies count and time onto it.
 */
package com.elritix.data

import domain.UserActionPageShowTime
import entity.ShowTimeModel

internal object UserActionDialogDataRepositoryGetUserActionDialogPageShowTime2 :
    (ShowTimeModel) -> UserActionPageShowTime {
    override operator fun invoke(it: ShowTimeModel): UserActionPageShowTime {
        val showTime = UserActionPageShowTime()
        showTime.count = it.count
        showTime.time = it.time
        return showTime
    }
}
