package com.moloco.sdk.service_locator

import androidx.compose.runtime.mutableStateOf

/** Stand-in (Moloco ad SDK, not served): the initial value of a saved player state; kinds 25 and 26 start unset. */
class f_2(@JvmField val a: Int) : () -> Any? {
    override fun invoke(): Any? = mutableStateOf<Any?>(null)
}
