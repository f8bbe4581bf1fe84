package com.moloco.sdk.service_locator

/** Stand-in (Moloco SDK internals, not served): the SDK's service locator; [b] answers its shared dependencies. */
object j {
    @JvmStatic
    fun b(): j = this
}
