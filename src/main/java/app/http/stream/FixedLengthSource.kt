/*
 * Reads a response body that ends only when the exchange's source reports end of stream, and
 * finishes the source at that point.
 */
package app.http.stream

import app.locale.GlobalLayoutFixer
import okio.Buffer

class FixedLengthSource(exchange: GlobalLayoutFixer) : AbstractHttpSource(exchange) {

    /** True iff the response body has been fully consumed. */
    var eofReached = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (eofReached) return -1L

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            eofReached = true
            finishClose()
            return -1L
        }

        return read
    }

    override fun close() {
        if (closed) return
        // Closing before end of stream finishes the source without marking the connection.
        if (!eofReached) {
            finishClose()
        }
        closed = true
    }
}
