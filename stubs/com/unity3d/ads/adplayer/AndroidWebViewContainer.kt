// Stand-in for the Unity Ads ad player's web view container (an SDK internal): only the touch and
// insets handlers that com.unity3d.ads.adplayer.a_2 and crashlytics.internal.common.v_2 call; it
// consumes no touch and passes the insets on unchanged.
package com.unity3d.ads.adplayer

import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowInsetsCompat

class AndroidWebViewContainer {
    companion object {
        @JvmStatic
        fun a(container: AndroidWebViewContainer, v: View?, event: MotionEvent?): Boolean = false

        @JvmStatic
        fun b(container: AndroidWebViewContainer, view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
