// Stand-in for the Unity Ads Google app id source (an SDK internal): only the lazy body
// SwitchingProvider (kind 4) calls; it gives no id (null).
package com.unity3d.ads.core.data.datasource

class AndroidGoogleAppIdDataSource {
    companion object {
        @JvmStatic
        fun a(source: AndroidGoogleAppIdDataSource): Any? = null
    }
}
