/*
 * Reads a response body of known length, bytesRemaining, and finishes the source once that many
 * bytes have arrived. A body of length 0 is finished at construction, so the exchange must then
 * already be in state 5.
 */
package app.http.stream

import app.locale.GlobalLayoutFixer
import http.HttpUtil
import java.io.IOException
import java.net.ProtocolException
import okhttp3.internal.connection.k
import okio.Buffer

class ChunkedSource(exchange: GlobalLayoutFixer, var bytesRemaining: Long) :
    AbstractHttpSource(exchange) {
    val exchange2 = exchange

    init {
        if (bytesRemaining == 0L) {
            finishClose()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (bytesRemaining == 0L) return -1

        // This asks for at most what is left: with 10 bytes remaining and a byteCount of 8192,
        // only 10 are requested.
        val read = super.read(sink, minOf(bytesRemaining, byteCount))
        if (read == -1L) {
            (exchange2.connection as k).k() // The server sent a premature EOF.
            val e = ProtocolException("unexpected end of stream")
            finishClose()
            throw e
        }

        bytesRemaining -= read
        if (bytesRemaining == 0L) {
            finishClose()
        }
        return read
    }

    override fun close() {
        if (closed) return
        // If bytes are still unread, close tries to discard them. If HttpUtil.discard returns
        // false or throws, the connection is marked and the source finished.
        if (bytesRemaining != 0L) {
            val discarded = try {
                HttpUtil.discard(this, 100)
            } catch (e: IOException) {
                false
            }
            if (!discarded) {
                // The remaining bytes could not be discarded; give up on the connection.
                (exchange2.connection as k).k()
                finishClose()
            }
        }
        closed = true
    }
}
