// Stand-in for a Vungle ad view internal: only the click handler searchmodels.DispatchingClickListener
// calls; it does nothing.
package com.vungle.ads.internal.ui.view

import android.view.View

class m_2 {
    companion object {
        @JvmStatic
        fun a(view: m_2, v: View?) {
        }

        /** app.account.CallbackAdapter's two-coordinate callback; does nothing. */
        @JvmStatic
        fun a(view: m_2, x: Float, y: Float) {
        }
    }
}
