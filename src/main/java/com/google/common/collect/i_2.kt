package com.google.common.collect

/** Guava's short name (as the merged code uses it) for a view over a backing collection [d]. */
open class i_2(@JvmField val d: Any?)
