package com.google.common.collect

/** Guava's short name (as the merged code uses it) for a map that answers a key's value. */
interface c0_2 {
    fun get(key: Any?): Any?
}
