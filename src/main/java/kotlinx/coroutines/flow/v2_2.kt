package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow

/** The app's name for a MutableSharedFlow made by l_2.MutableSharedFlow (the app's merged code, not the library's API). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class v2_2(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow) :
    MutableSharedFlow<Any?> by MutableSharedFlow(replay, extraBufferCapacity, onBufferOverflow)
