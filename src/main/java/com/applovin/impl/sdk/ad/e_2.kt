package com.applovin.impl.sdk.ad

/** Stand-in (AppLovin SDK internals, not served): a loaded ad. */
open class e_2
