/*
 * Index 0 turns a finished-task message into a success resource; any other index calls the
 * ComplaintDialogState's onCancel when it is set and returns Unit.
 */
package net.lorrefen.freenovel.app.rewards.mission

import app.model.MessageInfo
import tk.LoadSuccess
import tk.Resource

/** Maps a finished message to a success resource, or runs the dialog's cancel callback. */
class MissionEventMapper(
    @JvmField val payload: Any?,
    @JvmField val caseIndex: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The result carries this id, not the message, and a null id stays null data.
                val bookId = payload as Int?
                value as MessageInfo
                return Resource(LoadSuccess, bookId)
            }
            else -> {
                val dialogState = payload as ComplaintDialogState
                value as Unit?
                dialogState.onCancel?.invoke()
                return Unit
            }
        }
    }
}
