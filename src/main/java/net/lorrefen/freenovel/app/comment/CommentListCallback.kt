package net.lorrefen.freenovel.app.comment

import app.data.dao.RoomQueryFunction
import app.func.ValueConsumer
import app.func.ValueMapper
import resource.Resource
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogEventHandler

/**
 * The comment list's and comment dialog's stream steps (moved as they are from [CallbackAdapter]):
 * type selects which target class the stored function is cast to. The type must match the
 * concrete class of target, or the cast throws ClassCastException at call time.
 */
class CommentListCallback(val target: (Any?) -> Any?, val type: Int) :
    ValueConsumer<Any>, ValueMapper<Any, Resource<*>> {

    override fun accept(p0: Any?) {
        when (type) {
            14 -> (target as CommentEventHandler)(p0)
            16 -> (target as CommentEventHandler)(p0)
            17 -> (target as CommentEventHandler)(p0)
            19 -> (target as CommentEventHandler)(p0)
            20 -> (target as CommentEventHandler)(p0)
            22 -> (target as CommentEventHandler)(p0)
            23 -> (target as CommentDialogEventHandler)(p0)
            24 -> (target as CommentDialogEventHandler)(p0)
            25 -> (target as CommentDialogEventHandler)(p0)
            26 -> (target as CommentDialogEventHandler)(p0)
            27 -> (target as CommentDialogEventHandler)(p0)
            // Codes with no branch, including 13, 15 and 18 (mapper codes), fall through to
            // CommentDialogEventHandler. Calling accept with a mapper code therefore fails the
            // cast.
            28 -> (target as CommentDialogEventHandler)(p0)
            else -> (target as CommentDialogEventHandler)(p0)
        }
    }

    /**
     * Only codes 13, 15 and 18 have their own branch. Every other code is treated as a
     * CommentEventHandler mapper, and the result is cast to Resource unchecked.
     */
    override fun apply(p0: Any): Resource<*> {
        return when (type) {
            13 -> (target as RoomQueryFunction)(p0) as Resource<*>
            18 -> (target as ErrorConsumer)(p0) as Resource<*>
            15 -> (target as RoomQueryFunction)(p0) as Resource<*>
            else -> (target as CommentEventHandler)(p0) as Resource<*>
        }
    }
}
