// Stand-in for a Vungle image-loading internal: only the callback androidx.activity.n_2 (kind 8)
// calls with a loaded bitmap; it does nothing.
package com.vungle.ads.internal.util

import android.graphics.Bitmap

class i_2 {
    companion object {
        @JvmStatic
        fun a(owner: j?, bitmap: Bitmap?, index: Int) {
        }
    }
}
