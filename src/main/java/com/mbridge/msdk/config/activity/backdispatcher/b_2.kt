package com.mbridge.msdk.config.activity.backdispatcher

/** Stand-in (Mintegral SDK internals, not served): a back-press callback ([a]). */
fun interface b_2 {
    fun a()
}
