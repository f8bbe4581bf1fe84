/*
 * Turns server message models into EmailCodeResult, which keeps the message's code and desc.
 */
package mapper

import cc.EmailCodeResult
import com.elritix.data.network.model.MessageModel
import networkmapper.toMessageResult

object EntityMapper {
    /**
     * The explicit import of networkmapper.toMessageResult wins over this package's extension of
     * the same name, so this call uses networkmapper's mapping.
     */
    @JvmStatic fun toMessageResult(model: MessageModel): EmailCodeResult = model.toMessageResult()
    /** The same for the message model that lj.BookApi answers with. */
    @JvmStatic fun toMessageResult(model: com.elritix.common.network.model.MessageModel): EmailCodeResult =
        EmailCodeResult(model.code, model.desc)
}

/**
 * Sends Kotlin callers to the same mapping that the Java callers reach through EntityMapper.
 */
fun MessageModel.toMessageResult(): EmailCodeResult = EntityMapper.toMessageResult(this)

typealias LoadResults = ve.LoadResults
