package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.MessageResult
import mapper.EntityMapper

/**
 * Delegates to EntityMapper, sharing the one message conversion.
 */
object SendBookTagMapper : (MessageModel) -> MessageResult {
    override fun invoke(it: MessageModel): MessageResult {
        return EntityMapper.toMessageResult(it)
    }
}
