package com.applovin.impl.sdk

/** Stand-in (AppLovin SDK internals, not served): a task's result ([a_2]) and its listener ([b_2]). */
class d_2 {
    class a_2

    interface b_2 {
        fun a(p0: a_2)
    }
}
