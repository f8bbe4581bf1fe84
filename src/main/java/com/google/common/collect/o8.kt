package com.google.common.collect

/** Guava's short name (as the merged code uses it) for a wrapper of the map [e] that a view looks values up in. */
open class o8(@JvmField val e: Any?)
