package com.ironsource.mediationsdk.ads.nativead

/** Stand-in for IronSource LevelPlay's native ad (the SDK is not served): only the member the app's merged RefreshRunnable calls, doing nothing. */
class LevelPlayNativeAd {
    companion object {
        @JvmStatic
        fun c(owner: LevelPlayNativeAd) {
        }
    }
}
