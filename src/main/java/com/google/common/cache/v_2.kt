package com.google.common.cache

/** Guava's short name (as the merged code uses it) for a cache whose [b] records each value passed through it. */
class v_2(@JvmField val b: Recorder) {
    fun interface Recorder {
        fun k(value: Any?)
    }
}
