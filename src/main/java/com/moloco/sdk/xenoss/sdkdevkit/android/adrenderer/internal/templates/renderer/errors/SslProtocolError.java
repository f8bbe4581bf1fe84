/*
 * SSL renderer error for a protocol failure, shared as SSL_PROTOCOL_ERROR, with its message stored
 * by SslRendererError. All instances are equal to one another with one constant hash. toString
 * gives the code without net::.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class SslProtocolError extends SslRendererError {
    public static final SslProtocolError SSL_PROTOCOL_ERROR = new SslProtocolError("net::ERR_SSL_PROTOCOL_ERROR");

    public SslProtocolError(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SslProtocolError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -715617482;
    }

    @Override
    public final String toString() {
        return "ERR_SSL_PROTOCOL_ERROR";
    }
}
