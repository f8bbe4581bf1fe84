package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

/** Stand-in for a Moloco SDK internal (short name; not served): only what the app's merged u_2 calls, doing nothing. */
class f_2
