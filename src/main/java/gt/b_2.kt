package gt

import org.spongycastle.pqc.math.linearalgebra.GF2mField

/** The finite field GF(2^[a]) with field polynomial [b]; a(x) is the inverse of x. */
class b_2(@JvmField val a: Int, @JvmField val b: Int) {
    private val field = GF2mField(a, b)

    fun a(x: Int): Int = field.inverse(x)
}
