/*
 * A named task that passes its stream id and increment to connection.w.l. An IOException is handed
 * to connection.b rather than thrown, and -1L is returned either way.
 */
package app.http2;

import java.io.IOException;

import app.http2.p_2;

public final class WindowUpdateTask extends vq.a_2 {

    public final p_2 connection;

    public final int streamId;

    public final long increment;

    public WindowUpdateTask(String name, p_2 connection, int streamId, long increment) {
        super(name, true);

        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public long a() {
        try {
            this.connection.w.l(this.streamId, this.increment);
            return -1L;
        } catch (IOException e) {
            this.connection.b(e);
            return -1L;
        }
    }
}
