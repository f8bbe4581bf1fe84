package kotlinx.coroutines.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi

/** The app's name for a MutableStateFlow made by l_2.MutableStateFlow (the app's merged code, not the library's API). */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class f3_2(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial)
