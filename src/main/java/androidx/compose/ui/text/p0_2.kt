/*
 * Holds four nullable i0_2 values with field-by-field equality, so two instances match only when
 * all four pairs are equal.
 */
package androidx.compose.ui.text

class p0_2(
    @JvmField val a: i0_2?,
    @JvmField val b: i0_2?,
    @JvmField val c: i0_2?,
    @JvmField val d: i0_2?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is p0_2) return false
        if (a != other.a) return false
        if (b != other.b) return false
        if (c != other.c) return false
        if (d != other.d) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31, so field order changes the
        // result.
        var result = (a?.hashCode() ?: 0) * 31
        result = (result + (b?.hashCode() ?: 0)) * 31
        result = (result + (c?.hashCode() ?: 0)) * 31
        return result + (d?.hashCode() ?: 0)
    }
}
