package kotlinx.serialization.json.internal

import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * kotlinx-serialization-json's short name (as the merged code uses it) for the reader of JSON text
 * from [stream] in [charset]; [byteBuffer] is its byte buffer, whose array goes back to the byte pool (e_2.shared)
 * when the reader is released.
 */
class j(@JvmField val stream: InputStream, @JvmField val charset: Charset) {
    @JvmField
    val byteBuffer: ByteBuffer = ByteBuffer.wrap(ByteArray(8196))
}
