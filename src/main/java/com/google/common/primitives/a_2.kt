package com.google.common.primitives

/** Double checks under the short name the code uses. */
object a_2 {
    @JvmStatic
    fun isNaN(value: Double): Boolean = value.isNaN()
}
