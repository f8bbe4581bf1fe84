/*
 * A callback bound to a list of book strings; invoke walks that list and never reads the
 * MessageModel.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

class SaveCloudHistoryCallback(
    private val books: List<String>
) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        books.forEach {
        }
    }
}
