// Stand-in for AppLovin's native ad placer (the SDK is not served): only the static call
// androidx.activity.n_2 (kind 4) makes with a position and the placed ads; it places nothing.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    companion object {
        @JvmStatic
        fun b(placer: MaxAdPlacer?, position: Int, ads: Collection<*>?) {
        }
    }
}
