package com.airbnb.epoxy

/** Stand-in (an Epoxy internal under a short name no jar has): handed one object. */
interface k1_2 {
    fun e(obj: Any)
}
