package com.google.android.gms.internal.ads

/**
 * The app's shared helpers for building messages and for the multiply-add step of its
 * multi-word arithmetic.
 */
object b_2 {
    /** a * b + c + d, the 64-bit step of a 32-bit-limb multiplication. */
    @JvmStatic
    fun multiplyAdd(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d

    /** The builder's text followed by the error's message. */
    @JvmStatic
    fun j(e: Throwable, sb: StringBuilder): String = sb.append(e.message).toString()

    /** The prefix followed by what the builder holds. */
    @JvmStatic
    fun k(prefix: String, sb: StringBuilder): String = prefix + sb

    /** prefix, value, then label and text: the start of a toString. */
    @JvmStatic
    fun m(value: Int, prefix: String, label: String, text: String?, next: String): StringBuilder =
        StringBuilder(prefix).append(value).append(label).append(text).append(next)

    /** The prefix followed by the value. */
    @JvmStatic
    fun p(value: Int, prefix: String): String = prefix + value
}
