package com.vungle.ads.internal.util

import java.io.InputStream
import java.io.ObjectInputStream

/** Stand-in (Vungle SDK, not served): makes the object stream a cached value is read from. */
interface m_2 {
    fun a(stream: InputStream?): ObjectInputStream
}
