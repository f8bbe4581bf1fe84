package com.moloco.sdk.internal.ortb

/** Stand-in (Moloco SDK internals, not served): the bid-response parser, over its [setting]. */
class d_2(@JvmField val setting: Any?)
