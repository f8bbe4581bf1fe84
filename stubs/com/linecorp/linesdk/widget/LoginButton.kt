// Stand-in for the LINE SDK's login button internals (the SDK is not served): only the click handler
// the app's merged ProfileClickListener calls; it does nothing (no LINE sign-in).
package com.linecorp.linesdk.widget

import android.view.View

class LoginButton {
    companion object {
        @JvmStatic
        fun d(owner: LoginButton, v: View?) {
        }
    }
}
