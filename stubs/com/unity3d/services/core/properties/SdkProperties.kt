// Stand-in for the Unity Ads SDK properties (an SDK internal): only the call androidx.activity.n_2
// (kind 6) makes to report an initialization result to a listener; no Unity SDK runs, so it
// reports nothing.
package com.unity3d.services.core.properties

import com.unity3d.ads.InitializationListener

class SdkProperties {
    companion object {
        @JvmStatic
        fun d(listener: InitializationListener?, code: Int, message: String?) {
        }
    }
}
