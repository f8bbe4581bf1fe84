/*
 * Routes a two-argument creation callback (created ad, creation error) by `a`. For 0 it passes the
 * five captured values and both arguments to MolocoMediationAdapter.c and returns that result. For
 * any other value it handles an interstitial for a Unity load callback, and every outcome is
 * posted through the captured Handler. An error is reported straight away. An already loaded
 * cached ad for the same appKey is reported without loading again. Otherwise any cached ad is
 * destroyed and the new ad is loaded for adUnit.
 */
package com.applovin.mediation.adapters

import android.app.Activity
import android.os.Handler

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.google.android.exoplayer2.v0_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.internal.unity_bridge.internal.a_2
import com.moloco.sdk.internal.unity_bridge.internal.b_2
import com.moloco.sdk.internal.unity_bridge.internal.e_2
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd

// Ad creation callback shared by two flows; `a` selects the flow.
class c_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            // Native ad creation result
            0 -> return MolocoMediationAdapter.c(
                b as MolocoMediationAdapter,
                c as MaxAdFormat,
                d as MaxAdViewAdapterListener,
                e as MaxAdapterResponseParameters,
                f as Activity,
                p1 as NativeAd?,
                p2 as MolocoAdError.AdCreateError?,
            )
            // Interstitial ad creation result for the Unity bridge
            else -> {
                val callbackHandler = b as Handler
                val listenerExtraParams = c as e_2
                val appKey = d as String
                val adUnit = e as String
                val listenerCallback = f as MolocoUnityLoadCallback

                val loadedAd = p1 as InterstitialAd?
                val loadError = p2 as MolocoAdError.AdCreateError?

                if (loadError != null) {
                    // An error short-circuits. The new ad is ignored and the error is posted to
                    // the callback through the handler.
                    callbackHandler.post(v0_2(listenerCallback, 5, appKey, loadError))
                } else {
                    val interstitialAd = loadedAd as InterstitialAd
                    val cachedAd = listenerExtraParams.a.a[appKey] as InterstitialAd?

                    if (cachedAd != null) {
                        // A cached ad that is already loaded wins: success is posted and the new
                        // ad is never loaded. A cached ad that is not loaded is destroyed so that
                        // the new one replaces it.
                        if (cachedAd.isLoaded()) {
                            callbackHandler.post(a_2(listenerCallback, appKey, 0))
                            return Unit
                        }

                        cachedAd.destroy()
                    }

                    interstitialAd.load(adUnit, b_2(listenerExtraParams, appKey, interstitialAd, callbackHandler, listenerCallback))
                }

                return Unit
            }
        }
    }
}
