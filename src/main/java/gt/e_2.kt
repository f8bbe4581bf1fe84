package gt

/** A polynomial over the field [a] with coefficients [c] (lowest first); [b] is its degree. */
class e_2(@JvmField val a: b_2, @JvmField val c: IntArray) {
    @JvmField
    val b: Int = c.indexOfLast { it != 0 }

    /** The coefficient of x^i (0 past the degree). */
    fun d(i: Int): Int = if (i in 0..b) c[i] else 0

    /** The degree. */
    fun e(): Int = b
}
