/*
 * Renderer error for a failed proxy connection, shared as the single instance
 * PROXY_CONNECTION_FAILED built with flags false and true. getMessage returns a fixed net:: code
 * whatever string the constructor got. Any two instances of this class compare equal, and hashCode
 * is a matching constant.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class ProxyConnectionFailedError extends RendererError {
    public static final ProxyConnectionFailedError PROXY_CONNECTION_FAILED = new ProxyConnectionFailedError("net::ERR_PROXY_CONNECTION_FAILED", false, true);

    public ProxyConnectionFailedError(String str, boolean primaryFlag, boolean secondaryFlag) {
        super(str, primaryFlag, secondaryFlag);
    }

    @Override
    public final String getMessage() {
        return "net::ERR_PROXY_CONNECTION_FAILED";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProxyConnectionFailedError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 120626217;
    }

    @Override
    public final String toString() {
        return "ERR_PROXY_CONNECTION_FAILED";
    }
}
