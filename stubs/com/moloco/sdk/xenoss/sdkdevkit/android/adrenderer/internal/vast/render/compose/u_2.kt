// Stand-in for a Moloco VAST compose renderer internal: only its click callback (b) that
// searchmodels.DispatchingClickListener runs.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class u_2(@JvmField val b: () -> Unit)
