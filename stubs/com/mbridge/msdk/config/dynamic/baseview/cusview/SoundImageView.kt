// Stand-in for Mintegral's sound toggle view internals: only the click handler
// searchmodels.DispatchingClickListener calls; it does nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.view.View

class SoundImageView {
    companion object {
        @JvmStatic
        fun b(view: SoundImageView, v: View?) {
        }
    }
}
