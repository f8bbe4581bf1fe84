package com.moloco.sdk.internal.ortb.model

/** Stand-in (Moloco SDK internals, not served): the overlay controls of a full-screen ad: close and skip buttons, call to action, mute, progress. */
class g1_2(
    @JvmField val close: i_2,
    @JvmField val skip: i_2,
    @JvmField val callToAction: b_2,
    @JvmField val mute: e1_2,
    @JvmField val progress: q_2,
)
