package com.ironsource.adqualitysdk.sdk.i

/** The program's own merged string join in this package (not the ad SDK's API). */
object u4f4 {
    /** Appends [first], [separator] and [second] to [builder] and returns its text. */
    @JvmStatic
    fun ﾒ(first: String, second: String, builder: StringBuilder, separator: String): String =
        builder.append(first).append(separator).append(second).toString()
}
