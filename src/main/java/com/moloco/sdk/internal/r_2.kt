package com.moloco.sdk.internal

/** Stand-in (Moloco SDK internals, not served): ad layout defaults; [c] is the margin of the ad's overlay buttons (dp). */
object r_2 {
    @JvmField
    val c: Float = 0f
}
