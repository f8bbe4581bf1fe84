package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the members the app's merged FunctionDispatcher and MissionPredicateMapper call, doing nothing. */
object ch_2 {
    @JvmStatic
    fun b(value: String): Any? = Unit

    @JvmStatic
    fun a(value: String): Any? = Unit
}
