// Stand-in for the Unity Ads full-screen web view activity (an SDK internal): only the activity
// result handler com.google.firebase.sessions.m_2 calls; no Unity ad is shown, so it does nothing.
package com.unity3d.ads.adplayer

import androidx.activity.result.ActivityResult

class FullScreenWebViewDisplay {
    companion object {
        @JvmStatic
        fun r(result: ActivityResult) {
        }
    }
}
