/*
 * Writes a request body to the exchange's sink in HTTP/1.1 chunked encoding. Each write frames its
 * bytes as one chunk. Close writes the final zero-length chunk, detaches the timeout and sets the
 * exchange state to 3.
 */
package app.http.stream

import app.locale.GlobalLayoutFixer
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

class ChunkedSink(val exchange: GlobalLayoutFixer) : Sink {

    val timeout = ForwardingTimeout((exchange.sink as BufferedSink).timeout())
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        val sink = exchange.sink as BufferedSink
        check(!closed) { "closed" }
        if (byteCount == 0L) return

        // Example: 26 bytes are written as 1a, CRLF, the 26 bytes, then CRLF.
        sink.writeHexadecimalUnsignedLong(byteCount)
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (exchange.sink as BufferedSink).flush()
    }

    override fun timeout(): Timeout = timeout

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true
        (exchange.sink as BufferedSink).writeUtf8("0\r\n\r\n")
        val delegate = timeout.delegate
        timeout.delegate = Timeout.NONE
        delegate.a()
        delegate.b()
        exchange.state = 3
    }

}
