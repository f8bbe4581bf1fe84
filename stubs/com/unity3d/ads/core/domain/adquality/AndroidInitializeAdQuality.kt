// Stand-in for the Unity Ads ad-quality initializer (an SDK internal): only the failure body
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 8) calls; it gives nothing (null).
package com.unity3d.ads.core.domain.adquality

class AndroidInitializeAdQuality {
    companion object {
        @JvmStatic
        fun a(error: Throwable): Any? = null
    }
}
