/*
 * For kinds 0 to 6, each value goes to target cast as CommentListEventHandler, so target must be
 * one or the cast throws.
 */
package net.lorrefen.freenovel.app.comment.dialog

import app.func.ValueConsumer

// The comment list dialog's stream callbacks (CommentDialogCallbackAdapter kinds 0-6): each hands the value to its handler.
class CommentListDialogCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ValueConsumer<Any> {

	override fun accept(p1: Any?) {
        // Any other kind matches no branch, so the value is dropped without a cast or an error.
        when(kind) {
            0 -> (target as CommentListEventHandler).invoke(p1)
            1 -> (target as CommentListEventHandler).invoke(p1)
            2 -> (target as CommentListEventHandler).invoke(p1)
            3 -> (target as CommentListEventHandler).invoke(p1)
            4 -> (target as CommentListEventHandler).invoke(p1)
            5 -> (target as CommentListEventHandler).invoke(p1)
            6 -> (target as CommentListEventHandler).invoke(p1)
		}
    }
}
