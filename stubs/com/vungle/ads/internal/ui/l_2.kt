// Stand-in for a Vungle ad view internal: only the insets handler
// com.google.firebase.crashlytics.internal.common.v_2 calls; it passes the insets on unchanged.
package com.vungle.ads.internal.ui

import android.view.View
import androidx.core.view.WindowInsetsCompat

class l_2 {
    companion object {
        @JvmStatic
        fun a(view: l_2, v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}
