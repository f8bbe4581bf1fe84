package androidx.compose.ui.text

/**
 * Compose's TextRange functions over the packed range (start in the high 32 bits, end in the low
 * 32 bits, as TextRange packs them), under the short name the merged code uses: [start], [end],
 * [length], [contains] (whether the first range contains the second) and [sameRange] (equality).
 */
object q0_2 {
    @JvmStatic
    fun start(range: Long): Int = (range shr 32).toInt()

    @JvmStatic
    fun end(range: Long): Int = (range and 0xffffffffL).toInt()

    private fun min(range: Long): Int = minOf(start(range), end(range))

    private fun max(range: Long): Int = maxOf(start(range), end(range))

    @JvmStatic
    fun length(range: Long): Int = max(range) - min(range)

    @JvmStatic
    fun contains(range: Long, other: Long): Boolean = min(range) <= min(other) && max(other) <= max(range)

    @JvmStatic
    fun sameRange(range: Long, other: Long): Boolean = range == other
}
