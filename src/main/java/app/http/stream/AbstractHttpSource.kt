package app.http.stream

import app.locale.GlobalLayoutFixer
import java.io.IOException
import okhttp3.internal.connection.k
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingTimeout
import okio.Source
import okio.Timeout

/**
 * Base for response body sources; subclasses limit reads and call finishClose once the body ends.
 */
abstract class AbstractHttpSource(val exchange: GlobalLayoutFixer) : Source {
    var closed: Boolean = false
    /**
     * Wraps the source's timeout so finishClose can detach it from this body alone.
     */
    val timeout = ForwardingTimeout((exchange.source as BufferedSource).timeout())

    /** Reads from the exchange's source; on failure the connection is marked and the source finished. */
    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return (exchange.source as BufferedSource).read(sink, byteCount)
        } catch (e: IOException) {
            (exchange.connection as k).k()
            // The original IOException is rethrown after finishClose, so callers see the read
            // failure.
            return e.also {
                finishClose()
            }.let {
                throw it
            }
        }
    }

    final override fun timeout(): Timeout = timeout

    /** Detaches the timeout and moves the exchange from state 5 to state 6. */
    fun finishClose() {
        // Already at state 6 means the body was finished before, so a second call does nothing.
        if (exchange.state == 6) return
        // Any state other than 5 or 6 throws IllegalStateException naming the current state.
        check(exchange.state == 5) { "state: ${exchange.state}" }
        val delegate = timeout.delegate
        // Timeout.NONE is installed before the old delegate is used, so this body stops forwarding
        // to it.
        timeout.delegate = Timeout.NONE
        delegate.a()
        delegate.b()
        exchange.state = 6
    }
}
