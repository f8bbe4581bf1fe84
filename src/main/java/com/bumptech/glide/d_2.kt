package com.bumptech.glide

/**
 * The app's merged helpers that sit in this package (not Glide's API): int-array copy, equality
 * and hashing by content.
 */
object d_2 {
    /** A copy of [array], or null for null. */
    @JvmStatic
    fun j(array: IntArray?): IntArray? = array?.copyOf()

    /** Whether [a] and [b] hold the same values in the same order. */
    @JvmStatic
    fun g(a: IntArray?, b: IntArray?): Boolean = a.contentEquals(b)

    /** A hash of [array]'s contents, so arrays equal by [g] hash alike. */
    @JvmStatic
    fun A(array: IntArray?): Int = array.contentHashCode()
}
