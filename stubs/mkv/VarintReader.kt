// Stand-in: the EBML variable-length integer reader of the Matroska extractor that the app bundles (the served
// jars keep theirs package-private). Reads over either player library's ExtractorInput.
package mkv

/**
 * Unlike media3's VarintReader, which keeps its state between calls so that a read cut off after
 * the first byte resumes with the remaining bytes, this stub keeps none and has no reset(); every
 * call starts again at a first byte.
 */
class VarintReader {
    private val scratch = ByteArray(8)

    /** The byte length of the last varint read. */
    @JvmField var lastLength = 0

    fun readUnsignedVarint(
        input: androidx.media3.extractor.ExtractorInput,
        allowEndOfInput: Boolean,
        removeLengthMask: Boolean,
        maximumAllowedLength: Int
    ): Long = read(allowEndOfInput, removeLengthMask, maximumAllowedLength) { offset, length, allowEnd ->
        input.readFully(scratch, offset, length, allowEnd)
    }

    fun readUnsignedVarint(
        input: com.google.android.exoplayer2.extractor.ExtractorInput,
        allowEndOfInput: Boolean,
        removeLengthMask: Boolean,
        maximumAllowedLength: Int
    ): Long = read(allowEndOfInput, removeLengthMask, maximumAllowedLength) { offset, length, allowEnd ->
        input.readFully(scratch, offset, length, allowEnd)
    }

    private fun read(
        allowEndOfInput: Boolean,
        removeLengthMask: Boolean,
        maximumAllowedLength: Int,
        readFully: (Int, Int, Boolean) -> Boolean
    ): Long {
        if (!readFully(0, 1, allowEndOfInput)) return -1L
        val firstByte = scratch[0].toInt() and 0xFF
        lastLength = lengthOf(firstByte)
        if (lastLength == -1) throw IllegalStateException("No valid varint length mask found")
        if (lastLength > maximumAllowedLength) return -2L
        if (lastLength != 1) readFully(1, lastLength - 1, false)
        var value = (scratch[0].toLong() and 0xFF)
        if (removeLengthMask) value = value and (0x80 shr (lastLength - 1)).inv().toLong()
        for (i in 1 until lastLength) {
            value = (value shl 8) or (scratch[i].toLong() and 0xFF)
        }
        return value
    }

    private fun lengthOf(firstByte: Int): Int {
        for (i in 0 until 8) {
            if (firstByte and (0x80 shr i) != 0) return i + 1
        }
        return -1
    }
}
