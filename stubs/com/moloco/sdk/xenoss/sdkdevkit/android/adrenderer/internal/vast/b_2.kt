// Stand-in for a Moloco VAST renderer composable body (the SDK is not served): built by
// com.facebook.appevents.cloudbridge.c_2.d as a composable lambda; it draws nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class b_2(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}
