package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

/** Stand-in (Moloco ad SDK, not served): the media cache settings the video player is built with. */
class h_2
