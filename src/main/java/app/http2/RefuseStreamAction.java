/*
 * Passes REFUSED_STREAM and a null second argument to each stream's c method.
 */
package app.http2;

import okhttp3.internal.http2.ErrorCode;

import app.http2.h_2;
import app.http2.x_2;

public final class RefuseStreamAction extends h_2 {

    @Override
    public void b(x_2 stream) {
        stream.c(ErrorCode.REFUSED_STREAM, null);
    }
}
