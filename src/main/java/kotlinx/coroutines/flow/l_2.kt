package kotlinx.coroutines.flow

import kotlinx.coroutines.channels.BufferOverflow

/** The app's flow builders under kotlinx's names (merged code, not the library's API). */
object l_2 {
    /** A state flow holding [initial]. */
    @JvmStatic
    fun MutableStateFlow(initial: Any?): f3_2 = f3_2(initial)

    /**
     * A shared flow with [replay] and [extraBufferCapacity]; a null [onBufferOverflow] suspends.
     * [defaults] is the callers' mask of the arguments left at their defaults.
     */
    @JvmStatic
    fun MutableSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): v2_2 =
        v2_2(replay, extraBufferCapacity, onBufferOverflow ?: BufferOverflow.SUSPEND)

    /** The read-only view of [flow]. */
    @JvmStatic
    fun asSharedFlow(flow: v2_2): p2_2 = p2_2(flow)

    /** The read-only view of [flow]. */
    @JvmStatic
    fun asStateFlow(flow: f3_2): StateFlow<Any?> = flow.asStateFlow()
}
