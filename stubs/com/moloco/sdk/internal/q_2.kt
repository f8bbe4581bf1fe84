package com.moloco.sdk.internal

/** Stand-in (Moloco ad SDK, not served): the block that sets one request header (name, value). */
typealias q_2 = (String, String) -> Unit
