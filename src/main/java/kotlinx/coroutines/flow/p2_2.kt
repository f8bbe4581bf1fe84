package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

/** The read-only view of a shared flow, as l_2.asSharedFlow gives it (the app's merged code, not the library's API). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class p2_2(flow: MutableSharedFlow<Any?>) : SharedFlow<Any?> by flow.asSharedFlow()
