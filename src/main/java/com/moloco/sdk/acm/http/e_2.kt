package com.moloco.sdk.acm.http

/** Stand-in (Moloco SDK internals, not served): the metrics uploader's HTTP settings: request [timeoutMillis], [retries]. */
class e_2(@JvmField val timeoutMillis: Long, @JvmField val retries: Int)
