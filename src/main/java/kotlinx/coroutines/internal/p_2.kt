package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation

/**
 * The short name the merged code gives kotlinx's ScopeCoroutine (the coroutine of a scope such as
 * coroutineScope; kotlinx keeps the real one internal), with the completion steps the code calls:
 * [makeCompleting] completes with a state, [makeCompletingOnce] completes once (answering the
 * waiting-for-children marker, d0_2.COMPLETING_WAITING_CHILDREN, while children still run),
 * [afterCompletionUndispatched] runs after a completion that was not dispatched.
 */
abstract class p_2 : Continuation<Any?> {
    abstract fun makeCompleting(proposedUpdate: Any?): Boolean

    abstract fun makeCompletingOnce(proposedUpdate: Any?): Any?

    open fun afterCompletionUndispatched() {}
}
