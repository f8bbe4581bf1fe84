package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

/** Stand-in of the Moloco SDK's inline-install event (the SDK is not served): the value its callbacks receive. */
class k
