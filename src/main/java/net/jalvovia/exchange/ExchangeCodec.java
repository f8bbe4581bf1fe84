/*
 * Declares the steps of one HTTP exchange over a connection. It covers writing request headers,
 * creating a sink for the request body, flushing and finishing the request, then reading response
 * headers, the reported content length and a source for the response body. It also provides
 * cancel() and access to the connection.
 */
package net.jalvovia.exchange;

import java.net.ProtocolException;

import okhttp3.f0_2;
import okhttp3.internal.connection.k;
import okhttp3.k0_2;
import okhttp3.l0_2;

import okio.e0_2;
import okio.g0_2;

public interface ExchangeCodec {
    e0_2 createRequestBody(f0_2 request, long contentLength) throws ProtocolException;

    void cancel();

    g0_2 openResponseBody(l0_2 response);

    k getConnection();

    void finishRequest();

    void flushRequest();

    k0_2 readResponseHeaders(boolean expectContinue);

    long reportedContentLength(l0_2 response);

    void writeRequestHeaders(f0_2 request);
}
