/*
 * Wraps VastAd.onReplay as a zero-argument function reference bound to the given ad, so invoking
 * it calls onReplay on that ad.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd

import kotlin.jvm.internal.FunctionReferenceImpl

class ReplayReference(adView: Any?) :
    FunctionReferenceImpl(0, adView, VastAd::class.java, "onReplay", "onReplay()V", 0),
    () -> Unit {
    fun replay() {
        (receiver as VastAd).onReplay()
    }

    override fun invoke() {
        replay()
    }
}
