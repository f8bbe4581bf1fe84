/*
 * Converts the delete-history response message into a domain MessageResult.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.MessageResult
import networkmapper.toMessageResult

object DeleteCloudHistoryMapper : (MessageModel) -> MessageResult by { it.toMessageResult() }
