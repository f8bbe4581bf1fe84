package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

import java.io.File
import kotlinx.coroutines.channels.ProducerScope

/** Stand-in for a Moloco SDK internal (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class b {
    object a {
        @JvmStatic
        fun a(scope: ProducerScope<*>, file: File, info: g_2): Any? = Unit
    }
}
