package com.moloco.sdk.acm.http

/** Stand-in (Moloco SDK internals, not served): the metrics uploader's defaults: request timeout [a] and retry count [b]. */
object b_2 {
    @JvmField
    val a: Long = 10_000L

    @JvmField
    val b: Int = 0
}
