package com.moloco.sdk.internal

/** Stand-in (Moloco SDK internals, not served): a lazily made SDK setting ([a]); nothing is configured here. */
object z {
    @JvmField
    val a: Lazy<Any?> = lazy { null }
}
