package com.applovin.impl.sdk.ad

import com.applovin.impl.m5_2

/** Stand-in (AppLovin SDK internals, not served): ad helpers. */
object b_2 {
    /** Attaches a loaded resource to an ad; the stand-in ad keeps none and answers the ad itself. */
    @JvmStatic
    fun A(ad: e_2, resource: m5_2): Any? = ad
}
