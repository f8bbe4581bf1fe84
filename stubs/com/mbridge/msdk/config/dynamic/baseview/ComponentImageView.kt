// Stand-in for Mintegral's dynamic-template view internals (the SDK is not served): only the click
// handler the app's merged ProfileClickListener calls; it does nothing.
package com.mbridge.msdk.config.dynamic.baseview

import android.view.View

class ComponentImageView {
    companion object {
        @JvmStatic
        fun a(owner: ComponentImageView, v: View?) {
        }
    }
}
