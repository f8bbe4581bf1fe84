// Stand-in for the Unity Ads app set id source (an SDK internal): only the success handler
// com.google.firebase.crashlytics.internal.common.v_2 (onSuccess) calls; it hands nothing on.
package com.unity3d.ads.core.data.datasource

import callbacks.ValueCallback

class AndroidAppSetIdDataSource {
    companion object {
        @JvmStatic
        fun a(callback: ValueCallback, result: Any?) {
        }
    }
}
