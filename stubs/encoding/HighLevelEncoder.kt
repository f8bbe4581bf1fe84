package encoding

/** Stand-in for ZXing's Data Matrix mode choice (package-private in the served core jar): only the members the app's merged AppUtils calls; the look-ahead keeps ASCII encodation (mode 0). */
object HighLevelEncoder {
    @JvmStatic
    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    @JvmStatic
    fun isExtendedAscii(ch: Char): Boolean = ch.code in 128..255

    @JvmStatic
    fun lookAheadTest(position: Int, currentMode: Int, message: CharSequence): Int = 0
}
