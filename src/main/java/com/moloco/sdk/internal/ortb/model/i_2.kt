package com.moloco.sdk.internal.ortb.model

/** Stand-in (Moloco SDK internals, not served): where an ad overlay control sits: [horizontal], [vertical] and [margin] (dp). */
class i_2(@JvmField val horizontal: u_2, @JvmField val vertical: F, @JvmField val margin: Float)
