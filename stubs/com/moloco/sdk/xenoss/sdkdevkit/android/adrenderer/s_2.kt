// Stand-in for the Moloco renderer config type (the SDK is not served): the web view composable
// com.facebook.appevents.cloudbridge.c_2.d takes one and, as a t_2, asks it for its content.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

interface s_2
