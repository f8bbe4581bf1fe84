package gt

/** A polynomial over the field [field] with coefficients [coefficients] (lowest first); [degree] is its degree. */
class FieldPolynomial(@JvmField val field: FiniteField, @JvmField val coefficients: IntArray) {
    @JvmField
    val degree: Int = coefficients.indexOfLast { it != 0 }

    /** The coefficient of x^i (0 past the degree). */
    fun getCoefficient(i: Int): Int = if (i in 0..degree) coefficients[i] else 0

    /** The degree. */
    fun getDegree(): Int = degree
}
