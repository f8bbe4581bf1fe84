package app.repository

import app.func.ValueConsumer
import app.func.ValueMapper
import app.model.ChapterCommentDataItem
import app.model.ChapterDiscount
import app.model.ChapterFinishInfo
import app.model.CommentPagination
import app.model.ComplaintChapter
import app.model.MessageInfo
import app.model.Pagination
import app.model.PaymentChannels
import app.model.PaymentOrder
import app.model.PaymentResult
import app.model.PostCommentResult
import app.model.PurchaseProduct
import app.model.ReadLog
import functions.Function1

// Adapts a function object to a consumer or a mapper; kind picks the cast.
class LambdaAdapter(
    val callback: Function1,
    val kind: Int
) : ValueConsumer<Any>, ValueMapper<Any, Any?> {

    /**
     * kind must match the type callback was built as; the cast fails otherwise.
     */
    override fun accept(parameterValue: Any) {
        when (kind) {
            8 -> (callback as ChapterCommentFunction).invoke(parameterValue)
            // Kinds 21 and 24 share one function type, so both take the same path.
            21, 24 -> (callback as PaymentFunction).invoke(parameterValue)
            23 -> (callback as androidx.lifecycle.compose.c_2).invoke(parameterValue)
            else -> (callback as androidx.activity.compose.c_2).invoke(parameterValue)
        }
    }

    /**
     * Each kind fixes the result type checked on the callback's output; a wrong pairing fails at
     * the cast, not later.
     */
    override fun apply(parameterValue: Any): Any? {
        return when (kind) {
            0, 1 -> (callback as ModelFunction).invoke(parameterValue) as ChapterDiscount
            2 -> (callback as ModelFunction).invoke(parameterValue) as ReadLog
            3 -> (callback as ModelFunction).invoke(parameterValue) as ChapterFinishInfo
            // Five kinds yield MessageInfo from a ModelFunction; 17 to 19 below yield it from a
            // ResponseFunction, so the same result type does not fix the callback type.
            4, 5, 7, 10, 12 -> (callback as ModelFunction).invoke(parameterValue) as MessageInfo
            6 -> (callback as ModelFunction).invoke(parameterValue) as List<*>
            9 -> (callback as ModelFunction).invoke(parameterValue) as ChapterCommentDataItem
            11 -> (callback as ModelFunction).invoke(parameterValue) as Pagination
            13 -> (callback as ResponseFunction).invoke(parameterValue) as ComplaintChapter
            14 -> (callback as ResponseFunction).invoke(parameterValue) as Pagination
            15 -> (callback as ResponseFunction).invoke(parameterValue) as PostCommentResult
            16 -> (callback as ResponseFunction).invoke(parameterValue) as CommentPagination
            17, 18, 19 -> (callback as ResponseFunction).invoke(parameterValue) as MessageInfo
            20, 22 -> (callback as ResponseFunction).invoke(parameterValue) as PaymentResult
            26 -> (callback as ResponseFunction).invoke(parameterValue) as List<*>
            27 -> (callback as ResponseFunction).invoke(parameterValue) as PurchaseProduct
            28 -> (callback as ResponseFunction).invoke(parameterValue) as PaymentOrder
            else -> (callback as ResponseFunction).invoke(parameterValue) as PaymentChannels
        }
    }
}
