/*
 * SSL renderer error for a bad record MAC alert, shared as SSL_BAD_RECORD_MAC_ALERT, with its
 * message stored by SslRendererError. Any two instances compare equal and share a constant hash.
 * toString drops the net:: prefix.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class SslBadRecordMacError extends SslRendererError {
    public static final SslBadRecordMacError SSL_BAD_RECORD_MAC_ALERT = new SslBadRecordMacError("net::ERR_SSL_BAD_RECORD_MAC_ALERT");

    public SslBadRecordMacError(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SslBadRecordMacError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1157822157;
    }

    @Override
    public final String toString() {
        return "ERR_SSL_BAD_RECORD_MAC_ALERT";
    }
}
