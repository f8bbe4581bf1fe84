// Stand-in for the Unity Ads mediation repository (an SDK internal): only the lazy body
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 7) calls; it gives no mediation
// info (null).
package com.unity3d.ads.core.data.repository

class AndroidMediationRepository {
    companion object {
        @JvmStatic
        fun a(repository: AndroidMediationRepository): Any? = null
    }
}
