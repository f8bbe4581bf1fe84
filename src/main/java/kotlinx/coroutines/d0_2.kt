@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines

/**
 * The short name the merged code gives kotlinx's job-state helpers: [COMPLETING_WAITING_CHILDREN]
 * is the marker state of a coroutine still waiting for its children, [unboxState] unwraps a final
 * state to its value.
 */
object d0_2 {
    @JvmField
    val COMPLETING_WAITING_CHILDREN: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    @JvmStatic
    fun unboxState(state: Any?): Any? = state.unboxState()
}
