package app.number

object NumberUtils {
    /** The float's decimal value as a double (3.99f gives 3.99, not 3.990000009536743). */
    @JvmStatic
    fun toDecimalValue(value: Float): Double = value.toString().toDouble()
}
