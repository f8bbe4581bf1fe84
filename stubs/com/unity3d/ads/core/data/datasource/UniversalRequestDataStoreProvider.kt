// Stand-in for the Unity Ads request data store provider (an SDK internal): only the lazy body
// SwitchingProvider (kind 5) calls; it gives no store (null).
package com.unity3d.ads.core.data.datasource

class UniversalRequestDataStoreProvider {
    companion object {
        @JvmStatic
        fun a(provider: UniversalRequestDataStoreProvider): Any? = null
    }
}
