// Stand-in for the Unity Ads ad-quality version source (an SDK internal): only the lazy bodies
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kinds 0-3) calls; no ad-quality SDK is
// present, so each gives no version (null).
package com.unity3d.ads.core.data.datasource

class AndroidAdQualityVersionDataSource {
    companion object {
        @JvmStatic
        fun a(error: NoClassDefFoundError): Any? = null

        @JvmStatic
        fun b(error: ClassNotFoundException): Any? = null

        @JvmStatic
        fun c(source: AndroidAdQualityVersionDataSource): Any? = null

        @JvmStatic
        fun d(error: NoSuchMethodError): Any? = null
    }
}
