/*
 * Lets one Kotlin function stand in for a consumer, a predicate or a mapper. All three entry
 * points call the same function and differ only in how they treat its result: accept drops it,
 * apply casts it to String and test casts it to Boolean. The wrapped function's return type must
 * therefore match the interface a caller uses it through.
 */
package group.deny.platform_google.payment

import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.bookdetail.CommentEditDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.PostCommentDialogFragment
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.mine.MineFragment

/**
 * kind is read only by accept; apply and test ignore it.
 */
class FunctionAdapter(
    val function: (Any?) -> Any?,
    val kind: Int
) : ValueConsumer<Any>, ValuePredicate<Any>, ValueMapper<Any, Any> {
    /**
     * Every branch, including else for kind 17 or any unknown kind, calls function(t) exactly once
     * and discards the result. Where a branch first reads a value from another class, that value
     * is not passed to function.
     */
    override fun accept(t: Any?) {
        when (kind) {
            1 -> {
                function(t)
            }

            2 -> {
                val defaultValue = BookDetailFragment.defaultValue
                function(t)
            }

            3 -> {
                val defaultValue = BookDetailFragment.defaultValue
                function(t)
            }

            4 -> {
                val defaultValue = BookDetailFragment.defaultValue
                function(t)
            }

            5 -> {
                val defaultValue = BookDetailFragment.defaultValue
                function(t)
            }

            6 -> {
                val defaultValue = BookDetailFragment.defaultValue
                function(t)
            }

            7 -> {
                val pattern = CommentEditDialogFragment.INVALID_CONTENT_REGEX

                function(t)
            }

            8 -> {
                val pattern = PostCommentDialogFragment.SPAM_PATTERN

                function(t)
            }

            9 -> {
                function(t)
            }

            10 -> {
                function(t)
            }

            11 -> {
                val defaultValue = FeedbackSubmitFragment.DEFAULT_VALUE
                function(t)
            }

            12 -> {
                function(t)
            }

            13 -> {
                function(t)
            }

            14 -> {
                function(t)
            }

            15 -> {
                function(t)
            }

            16 -> {
                val defaultValue = MineFragment.DEFAULT_TYPE
                function(t)
            }

            18 -> {
                function(t)
            }

            19 -> {
                function(t)
            }

            20 -> {
                function(t)
            }

            21 -> {
                function(t)
            }

            22 -> {
                function(t)
            }

            else -> {
                function(t)
            }
        }
    }

    override fun apply(t: Any): Any {
        // If the function returns anything but a non-null String, the cast throws.
        return function(t) as String
    }

    override fun test(t: Any): Boolean {
        // If the function returns anything but a non-null Boolean, the cast throws.
        return function(t) as Boolean
    }
}
