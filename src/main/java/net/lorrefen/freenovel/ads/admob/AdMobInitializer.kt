/*
 * Starts the Mobile Ads SDK and, when its completion callback fires, marks the strategy
 * initialized before running onInitialized.
 */
package net.lorrefen.freenovel.ads.admob

import android.content.Context
import com.google.android.gms.ads.MobileAds

fun initializeMobAds(
    context: Context,
    strategy: AdMobStrategy,
    onInitialized: () -> Unit
) {
    MobileAds.initialize(context) { _ ->
        strategy.isInitialized = true
        onInitialized()
    }
}
