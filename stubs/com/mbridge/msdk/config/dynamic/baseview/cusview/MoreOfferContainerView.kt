// Stand-in for Mintegral's "more offers" container view internals: only the click handler
// searchmodels.DispatchingClickListener calls; it does nothing.
package com.mbridge.msdk.config.dynamic.baseview.cusview

import android.view.View

class MoreOfferContainerView {
    companion object {
        @JvmStatic
        fun c(view: MoreOfferContainerView, v: View?) {
        }
    }
}
