package com.moloco.sdk.internal

/** Stand-in (Moloco SDK internals, not served): a service built on the SDK's dependencies ([dependencies]). */
class k0_2(@JvmField val dependencies: Any?)
