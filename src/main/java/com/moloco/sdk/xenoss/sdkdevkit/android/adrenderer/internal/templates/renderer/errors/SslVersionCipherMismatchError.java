/*
 * SSL renderer error for a version or cipher mismatch, shared as SSL_VERSION_OR_CIPHER_MISMATCH,
 * with its message stored by SslRendererError. Equality is by class alone, so all instances match,
 * and hashCode is a fixed constant. toString omits the net:: prefix.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class SslVersionCipherMismatchError extends SslRendererError {
    public static final SslVersionCipherMismatchError SSL_VERSION_OR_CIPHER_MISMATCH = new SslVersionCipherMismatchError("net::ERR_SSL_VERSION_OR_CIPHER_MISMATCH");

    public SslVersionCipherMismatchError(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SslVersionCipherMismatchError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 516103234;
    }

    @Override
    public final String toString() {
        return "ERR_SSL_VERSION_OR_CIPHER_MISMATCH";
    }
}
