package com.inmobi.media

/** Stand-in for an InMobi SDK internal (short name; the SDK is not served): only the member the app's merged MissionPredicateMapper calls, doing nothing. */
object E3 {
    @JvmStatic
    fun a(value: N2): Any? = Unit
}
