/*
 * A named task that removes its stream id from connection.y while holding the connection's
 * monitor, then returns -1L.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;

import app.http2.p_2;

public final class StreamCloseTask extends vq.a_2 {

    public final p_2 connection;

    public final int streamId;

    public StreamCloseTask(String name, p_2 connection, int streamId, ErrorCode errorCode) {
        super(name, true);

        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public long a() {
        p_2 connection = this.connection;
        synchronized (connection) {
            this.connection.y.remove(this.streamId);
        }
        return -1L;
    }
}
