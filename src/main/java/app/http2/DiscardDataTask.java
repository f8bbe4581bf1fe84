/*
 * A named task that drops byteCount bytes from a buffer for one stream, calls connection.w.k with
 * that stream id and CANCEL, then removes the id from connection.y. An IOException from any step
 * is swallowed, and the method returns -1L either way.
 */
package app.http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

import app.http2.p_2;

public final class DiscardDataTask extends vq.a_2 {

    public final p_2 connection;

    public final int streamId;

    public final okio.Buffer source;

    public final int byteCount;

    public DiscardDataTask(String name, p_2 connection, int streamId, okio.Buffer source, int byteCount, boolean inFinished) {
        super(name, true);

        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public long a() {
        try {
            // lets the compiler accept the IOException handler below
            if (false) {
                throw (IOException) null;
            }
            okio.Buffer source = this.source;
            int n = this.byteCount;
            source.skip(n);
            this.connection.w.k(this.streamId, ErrorCode.CANCEL);
            p_2 connection = this.connection;
            // The removal happens under the connection's monitor, the same lock StreamCloseTask
            // holds when it touches connection.y.
            synchronized (connection) {
                this.connection.y.remove(this.streamId);
            }
        } catch (IOException ignored) { }
        return -1L;
    }
}
