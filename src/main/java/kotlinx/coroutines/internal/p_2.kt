package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation

/**
 * The short name the merged code gives kotlinx's ScopeCoroutine (the coroutine of a scope such as
 * coroutineScope; kotlinx keeps the real one internal), with the completion steps the code calls:
 * [f0] completes with a state, [h0] completes once (answering the waiting-for-children marker,
 * d0_2.e, while children still run), [w0] runs after a completion that was not dispatched.
 */
abstract class p_2 : Continuation<Any?> {
    abstract fun f0(proposedUpdate: Any?): Boolean

    abstract fun h0(proposedUpdate: Any?): Any?

    open fun w0() {}
}
