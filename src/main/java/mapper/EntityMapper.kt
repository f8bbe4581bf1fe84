package mapper

import cc.EmailCodeResult
import com.elritix.data.network.model.MessageModel
import networkmapper.toMessageResult

object EntityMapper {
    @JvmStatic fun toMessageResult(model: MessageModel): EmailCodeResult = model.toMessageResult()
}

fun MessageModel.toMessageResult(): EmailCodeResult = EntityMapper.toMessageResult(this)

typealias LoadResults = ve.LoadResults
