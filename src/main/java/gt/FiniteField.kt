package gt

import org.spongycastle.pqc.math.linearalgebra.GF2mField

/** The finite field GF(2^[degree]) with field polynomial [polynomial]; inverse(x) is the inverse of x. */
class FiniteField(@JvmField val degree: Int, @JvmField val polynomial: Int) {
    private val field = GF2mField(degree, polynomial)

    fun inverse(x: Int): Int = field.inverse(x)
}
