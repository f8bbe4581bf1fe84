/*
 * Wraps one function object so it can act either as a value consumer through accept or as a mapper
 * to Resource through apply. The type code chooses the class that target is cast to before it is
 * invoked. A code only makes sense for the method that names it in a branch; the other method
 * falls through to its else cast.
 */
package net.lorrefen.freenovel.app.comment

import app.data.dao.RoomQueryFunction
import app.func.ValueConsumer
import app.func.ValueMapper
import functions.FunctionBase
import model.Resource
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogEventHandler

class CallbackAdapter(val target: FunctionBase<*>, val type: Int) :
    ValueConsumer<Any>, ValueMapper<Any, Resource> {

    /**
     * Codes 13, 15, 18 and 21 have no branch here and land in else as CommentDialogEventHandler. A
     * target of any other class throws ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (type) {
            0 -> (target as Book)(p0)
            1 -> (target as Book)(p0)
            2 -> (target as Book)(p0)
            3 -> (target as Book)(p0)
            4 -> (target as Book)(p0)
            5 -> (target as Book)(p0)
            6 -> (target as Book)(p0)
            7 -> (target as Book)(p0)
            8 -> (target as Book)(p0)
            9 -> (target as Book)(p0)
            10 -> (target as Book)(p0)
            11 -> (target as LoadingDialog)(p0)
            12 -> (target as LoadingDialog)(p0)
            14 -> (target as PaymentViewModel)(p0)
            16 -> (target as PaymentViewModel)(p0)
            17 -> (target as PaymentViewModel)(p0)
            19 -> (target as PaymentViewModel)(p0)
            20 -> (target as PaymentViewModel)(p0)
            22 -> (target as PaymentViewModel)(p0)
            23 -> (target as CommentDialogEventHandler)(p0)
            24 -> (target as CommentDialogEventHandler)(p0)
            25 -> (target as CommentDialogEventHandler)(p0)
            26 -> (target as CommentDialogEventHandler)(p0)
            27 -> (target as CommentDialogEventHandler)(p0)
            28 -> (target as CommentDialogEventHandler)(p0)
            else -> (target as CommentDialogEventHandler)(p0)
        }
    }

    /**
     * Only 13 and 15 (RoomQueryFunction) and 18 (ErrorConsumer) are named; every other code casts
     * to PaymentViewModel. A call result that is not a Resource throws ClassCastException.
     */
    override fun apply(p0: Any): Resource {
        return when (type) {
            13 -> (target as RoomQueryFunction)(p0) as Resource
            18 -> (target as ErrorConsumer)(p0) as Resource
            15 -> (target as RoomQueryFunction)(p0) as Resource
            else -> (target as PaymentViewModel)(p0) as Resource
        }
    }
}
