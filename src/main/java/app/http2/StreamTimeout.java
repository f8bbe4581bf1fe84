/*
 * Timeout for one stream. When j() runs, it cancels the stream and schedules a ping on the
 * connection unless an earlier ping is still unanswered. throwIfTimedOut turns a true i() into a
 * SocketTimeoutException.
 */
package app.http2;

import java.net.SocketTimeoutException;

import okhttp3.internal.http2.ErrorCode;

import app.http2.p_2;
import app.http2.x_2;

public final class StreamTimeout extends okio.d_2 {

    public final x_2 stream;

    public StreamTimeout(x_2 stream) {
        super();
        this.stream = stream;
    }

    @Override
    public final void j() {
        x_2 stream = this.stream;
        stream.e(ErrorCode.CANCEL);
        p_2 connection = stream.b;

        // skip the ping while an earlier one still awaits its answer
        synchronized (connection) {
            long received = connection.n;
            long sent = connection.m;
            // Example: m 3 and n 2 return without scheduling, while m 3 and n 3 raise m to 4 and
            // schedule a ping.
            if (received < sent) {
                return;
            }
            connection.m++;
            connection.o = System.nanoTime() + 1_000_000_000;
        }

        vq.b_2 taskQueue = connection.h;
        String string = connection.c + " ping";
        okhttp3.internal.cache.g_2 task = new okhttp3.internal.cache.g_2(string, connection, 3);
        // The task is enqueued outside the lock with zero delay, named after the connection plus "
        // ping".
        taskQueue.c(task, 0L);
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        if (i()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
