/*
 * Converts a network MessageModel into a domain MessageResult by delegating entirely to
 * EntityMapper.toMessageResult.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.MessageResult
import mapper.EntityMapper

object MessageResultMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return EntityMapper.toMessageResult(it)
    }
}
