package com.moloco.sdk.acm.recorder

/** Stand-in (Moloco ad SDK, not served): the metrics recorder; nothing is recorded, so there is none. */
object a_2 {
    @JvmStatic
    fun b(): Any? = null
}
