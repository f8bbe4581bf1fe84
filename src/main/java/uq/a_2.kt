package uq

/** Hex digits. */
object a_2 {
    /** The value of hex digit [c], or -1 if it is none. */
    @JvmStatic
    fun p(c: Char): Int = Character.digit(c, 16)
}
