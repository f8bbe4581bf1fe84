package util

object Assertions {
    /** Throws IllegalArgumentException unless [expression] holds. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    /** Throws IllegalStateException unless [expression] holds. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
