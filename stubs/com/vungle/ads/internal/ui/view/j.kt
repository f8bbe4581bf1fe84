// Stand-in for a Vungle ad view internal: only the touch handler com.unity3d.ads.adplayer.a_2
// calls; it consumes no touch.
package com.vungle.ads.internal.ui.view

import android.view.MotionEvent
import android.view.View

class j {
    companion object {
        @JvmStatic
        fun a(view: j, v: View?, event: MotionEvent?): Boolean = false
    }
}
