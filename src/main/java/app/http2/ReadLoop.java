/*
 * Runs a connection's read loop. The reader's first call, which reads the preface, must succeed;
 * reading then continues until the reader returns false. The outcome is always reported to
 * connection.a, and the reader is then passed to uq.a_2.c.
 */
package app.http2;

import java.io.IOException;

import functions.a_2;

import okhttp3.internal.http2.ErrorCode;

import app.http2.p_2;
import app.http2.t_2;

public final class ReadLoop implements a_2 {

    public final p_2 connection;

    public final t_2 reader;

    public ReadLoop(p_2 connection, t_2 reader) {
        super();
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public Object invoke() {
        IOException ioe = null;
        p_2 connection = this.connection;
        t_2 reader = this.reader;
        // These INTERNAL_ERROR defaults reach connection.a only when something other than an
        // IOException escapes the loop, and ioe is then still null.
        ErrorCode connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamErrorCode = ErrorCode.INTERNAL_ERROR;
        try {
            if (!reader.a(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            // read frames until the stream ends
            while (reader.a(false, this)) {
            }
            connectionErrorCode = ErrorCode.NO_ERROR;
            streamErrorCode = ErrorCode.CANCEL;
        } catch (IOException ioException) {
            ioe = ioException;
            // Any read failure, including a missing preface, reports PROTOCOL_ERROR for both
            // codes.
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
        } finally {
            connection.a(connectionErrorCode, streamErrorCode, ioe);
            uq.a_2.c(reader);
        }
        return kotlin.w_2.a;
    }
}
