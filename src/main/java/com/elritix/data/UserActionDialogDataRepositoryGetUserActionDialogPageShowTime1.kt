/*
 * When a show-time result arrives, stores 0 in the local preferences under this dialog's id; the
 * content of the result is not read.
 */
package com.elritix.data

import reactive.ShowTimeResult

internal class UserActionDialogDataRepositoryGetUserActionDialogPageShowTime1(
    private val userActionDialogDataRepository: UserActionDialogDataRepository,
    private val id: Int
) : (ShowTimeResult) -> Unit {
    override operator fun invoke(result: ShowTimeResult) {
        // The id given at construction is the preference key, so each dialog id keeps its own
        // stored value.
        userActionDialogDataRepository.localStore.preferences.putInt(id, 0)
    }
}
