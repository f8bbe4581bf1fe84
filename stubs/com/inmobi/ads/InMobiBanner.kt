package com.inmobi.ads

/** Stand-in for the InMobi SDK banner (the SDK is not served): only what app.home.epoxy.DeferredSwitchLambda and net.lorrefen.freenovel.app.comment.dialog.ActionDispatcher call, doing nothing. */
class InMobiBanner {
    companion object {
        @JvmStatic
        fun a(banner: InMobiBanner, response: ByteArray): Any? = Unit

        @JvmStatic
        fun a(banner: InMobiBanner, callbacks: com.inmobi.ads.controllers.PublisherCallbacks, flag: Boolean): Any? = Unit
    }
}
