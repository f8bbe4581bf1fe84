// Stand-in for Mintegral's dynamic-template web view internals (the SDK is not served): only the click
// handler the app's merged ProfileClickListener calls; it does nothing.
package com.mbridge.msdk.config.dynamic.baseview.webview

import android.view.View

class ComponentWebView {
    companion object {
        @JvmStatic
        fun a(owner: ComponentWebView, v: View?) {
        }
    }
}
