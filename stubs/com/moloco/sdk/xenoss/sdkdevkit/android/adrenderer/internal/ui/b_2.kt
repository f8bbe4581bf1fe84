// Stand-in for a Moloco ad renderer UI internal: only the holder of the link opener (a_5) that
// searchmodels.DispatchingClickListener reads.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class b_2 {
    @JvmField var a_5: Any? = null
}
