// Stand-in for a Moloco renderer UI part (the SDK is not served): the after-countdown button part
// the renderer composables only pass along (com.facebook.appevents.cloudbridge.c_2.c).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class x_2
