/*
 * Wraps one untyped function so that a single object can act as either a ValueConsumer or a
 * ValueMapper, with the integer kind deciding how apply casts things. accept ignores kind. apply
 * casts the callback to ModelMapper5 for kinds 0 to 12 and to ModelMapper3 for every other kind,
 * then casts the result to the model type tied to that kind. A kind that is paired with the wrong
 * callback, or a null or wrongly typed result, throws only when apply runs, not when the adapter
 * is built.
 */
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

// Adapts a function object to a consumer or a mapper; kind picks the cast.
class LambdaAdapter(
    val callback: (Any?) -> Any?,
    val kind: Int
) : ValueConsumer<Any>, ValueMapper<Any, Any?> {

    /**
     * All four branches make the same call, so kind has no effect here and the callback's return
     * value is dropped.
     */
    override fun accept(parameterValue: Any) {
        when (kind) {
            8 -> callback.invoke(parameterValue)
            21, 24 -> callback.invoke(parameterValue)
            23 -> callback.invoke(parameterValue)
            else -> callback.invoke(parameterValue)
        }
    }

    override fun apply(parameterValue: Any): Any? {
        return when (kind) {
            // Kinds 0 and 1 share this branch and must return a ChapterDiscount.
            0, 1 -> (callback as ModelMapper5).invoke(parameterValue) as ChapterDiscount
            2 -> (callback as ModelMapper5).invoke(parameterValue) as ReadLog
            3 -> (callback as ModelMapper5).invoke(parameterValue) as ChapterFinishInfo
            // Five kinds yield MessageInfo from a ModelMapper5; 17 to 19 below yield it from a
            // ModelMapper3, so the same result type does not fix the callback type.
            4, 5, 7, 10, 12 -> (callback as ModelMapper5).invoke(parameterValue) as MessageInfo
            // The cast checks only that the result is a List, not the type of its elements, so
            // kinds 6 and 26 accept any list.
            6 -> (callback as ModelMapper5).invoke(parameterValue) as List<*>
            9 -> (callback as ModelMapper5).invoke(parameterValue) as ChapterCommentDataItem
            11 -> (callback as ModelMapper5).invoke(parameterValue) as Pagination
            13 -> (callback as ModelMapper3).invoke(parameterValue) as ComplaintChapter
            14 -> (callback as ModelMapper3).invoke(parameterValue) as Pagination
            15 -> (callback as ModelMapper3).invoke(parameterValue) as PostCommentResult
            16 -> (callback as ModelMapper3).invoke(parameterValue) as CommentPagination
            17, 18, 19 -> (callback as ModelMapper3).invoke(parameterValue) as MessageInfo
            20, 22 -> (callback as ModelMapper3).invoke(parameterValue) as PaymentResult
            26 -> (callback as ModelMapper3).invoke(parameterValue) as List<*>
            27 -> (callback as ModelMapper3).invoke(parameterValue) as PurchaseProduct
            // Any kind not matched above falls to the final branch and is cast to PaymentChannels
            // from a ModelMapper3. This covers 21, 23, 24, 25, negative values and values above
            // 28.
            28 -> (callback as ModelMapper3).invoke(parameterValue) as PaymentOrder
            else -> (callback as ModelMapper3).invoke(parameterValue) as PaymentChannels
        }
    }
}
