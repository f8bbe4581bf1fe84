package com.applovin.impl.sdk

/** Stand-in (AppLovin SDK internals, not served): the SDK's task runner; a finished task ([d]) needs no follow-up here. */
open class e_2 {
    companion object {
        @JvmStatic
        fun d(runner: e_2, result: d_2.a_2) {
        }
    }
}
