package util

object HashUtils {
    /** Where content [width] wide starts when centred in [size] from [start]: [divisor] 2 halves the free room. */
    @JvmStatic
    fun centeredStart(size: Float, width: Float, divisor: Float, start: Float): Float = start + (size - width) / divisor
}
