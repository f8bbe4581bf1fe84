package wav

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput

/** A WAV/RIFF chunk header: the chunk's id and the size of its payload in bytes. */
class ChunkHeader(@JvmField val id: Int, @JvmField val size: Long) {
    companion object {
        /** Reads the 8-byte header at the input's peek position (big-endian id, little-endian size). */
        @JvmStatic
        fun peek(input: ExtractorInput, scratch: ParsableByteArray): ChunkHeader {
            input.peekFully(scratch.data, 0, 8)
            scratch.setPosition(0)
            val id = scratch.readInt()
            val size = scratch.readLittleEndianUnsignedInt()
            return ChunkHeader(id, size)
        }
    }
}
