/*
 * Takes a message model and returns Unit; it is built with an ad-exchange data repository.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel

internal class AdExchangeMessageHandler(repository: AdExchangeDataRepository) : Function1<MessageModel, Unit> {
    override fun invoke(message: MessageModel) {
        throw NullPointerException()
    }
}
