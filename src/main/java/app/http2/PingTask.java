/*
 * A named task that sends its two ints through connection.w.j with true as the first argument. An
 * IOException goes to connection.b instead of propagating, and -1L is returned in both cases.
 */
package app.http2;

import java.io.IOException;

import app.http2.p_2;

public final class PingTask extends vq.a_2 {

    public final p_2 connection;

    public final int payload1;

    public final int payload2;

    public PingTask(String name, p_2 connection, int payload1, int payload2) {
        super(name, true);

        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public long a() {
        p_2 connection = this.connection;
        int payload1 = this.payload1;
        int payload2 = this.payload2;
        try {
            connection.w.j(true, payload1, payload2);
            return -1L;
        } catch (IOException e) {
            connection.b(e);
            return -1L;
        }
    }
}
