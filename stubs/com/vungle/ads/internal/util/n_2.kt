package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

/** Stand-in (Vungle SDK, not served): the plain object stream over [stream]. */
object n_2 {
    @JvmStatic
    fun a(stream: InputStream?): ObjectInputStream = ObjectInputStream(stream)
}
