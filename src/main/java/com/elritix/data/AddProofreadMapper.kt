/*
 * Turns a network message model into a domain message result through toMessageResult.
 */
package com.elritix.data

import com.elritix.data.network.model.MessageModel
import domain.MessageResult
import networkmapper.toMessageResult

object AddProofreadMapper : (MessageModel) -> MessageResult by { it.toMessageResult() }
