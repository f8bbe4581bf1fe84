// Stand-in for a Vungle SDK internal touch handler: only what com.unity3d.ads.adplayer.a_2 calls;
// it consumes no touch.
package com.vungle.ads.internal

import android.view.MotionEvent
import android.view.View

class o1_2 {
    companion object {
        @JvmStatic
        fun a(handler: o1_2, v: View?, event: MotionEvent?): Boolean = false
    }
}
