package ar

import org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2

/** GF(2^m) arithmetic the code matrix uses. */
object l_2 {
    /** The product of [a] and [b] modulo the field polynomial [r]. */
    @JvmStatic
    fun E(a: Int, b: Int, r: Int): Int = PolynomialRingGF2.modMultiply(a, b, r)
}
