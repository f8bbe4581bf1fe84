@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

/**
 * The short name the merged code gives kotlinx's job-state helpers: [e] is the marker state of a
 * coroutine still waiting for its children, [R] unwraps a final state to its value.
 */
object d0_2 {
    @JvmField
    val e: Any = COMPLETING_WAITING_CHILDREN

    @JvmStatic
    fun R(state: Any?): Any? = state.unboxState()
}
