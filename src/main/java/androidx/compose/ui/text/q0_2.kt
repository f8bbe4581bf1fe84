package androidx.compose.ui.text

/**
 * Compose's TextRange functions over the packed range (start in the high 32 bits, end in the low
 * 32 bits, as TextRange packs them), under the short name the merged code uses: [f] start, [e]
 * end, [d] length, [a] whether the first range contains the second, [b] equality.
 */
object q0_2 {
    @JvmStatic
    fun f(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun e(range: Long): Int = (range and 0xffffffffL).toInt()

    private fun min(range: Long): Int = minOf(f(range), e(range))

    private fun max(range: Long): Int = maxOf(f(range), e(range))

    @JvmStatic
    fun d(range: Long): Int = max(range) - min(range)

    @JvmStatic
    fun a(range: Long, other: Long): Boolean = min(range) <= min(other) && max(other) <= max(range)

    @JvmStatic
    fun b(range: Long, other: Long): Boolean = range == other
}
