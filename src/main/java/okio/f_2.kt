package okio

/** A text buffer under the short name the code uses: V writes a byte, g0 a number in hex, readUtf8 takes all as text. */
class f_2 {
    private val buffer = Buffer()

    fun V(b: Int): f_2 {
        buffer.writeByte(b)
        return this
    }

    fun g0(v: Long): f_2 {
        buffer.writeHexadecimalUnsignedLong(v)
        return this
    }

    fun readUtf8(): String = buffer.readUtf8()
}
