// Stand-in for a Moloco ad renderer internal: the link opener searchmodels.DispatchingClickListener
// hands the privacy page to; it opens nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class l0_2 {
    fun a(url: String) {
    }
}
