package com.inmobi.ads

/** Stand-in for the InMobi SDK banner (the SDK is not served): only what app.home.epoxy.DeferredSwitchLambda calls, doing nothing. */
class InMobiBanner {
    companion object {
        @JvmStatic
        fun a(banner: InMobiBanner, response: ByteArray): Any? = Unit
    }
}
