// Stand-in for the Unity Ads diagnostic event repository (an SDK internal): only the lazy body
// com.unity3d.ads.core.data.datasource.SwitchingProvider (kind 6) calls; it gives nothing (null).
package com.unity3d.ads.core.data.repository

class AndroidDiagnosticEventRepository {
    companion object {
        @JvmStatic
        fun b(repository: AndroidDiagnosticEventRepository): Any? = null
    }
}
