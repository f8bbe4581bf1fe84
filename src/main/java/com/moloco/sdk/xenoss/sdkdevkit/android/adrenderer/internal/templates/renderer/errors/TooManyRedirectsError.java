/*
 * Renderer error for too many redirects, shared as TOO_MANY_REDIRECTS and built with both flags
 * true. getMessage always returns the fixed net:: code, not the constructor string. Any two
 * instances are equal with a constant hashCode, and toString gives the code without its prefix.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public final class TooManyRedirectsError extends RendererError {
    public static final TooManyRedirectsError TOO_MANY_REDIRECTS = new TooManyRedirectsError("net::ERR_TOO_MANY_REDIRECTS", true, true);

    public TooManyRedirectsError(String str, boolean primaryFlag, boolean secondaryFlag) {
        super(str, primaryFlag, secondaryFlag);
    }

    @Override
    public final String getMessage() {
        return "net::ERR_TOO_MANY_REDIRECTS";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TooManyRedirectsError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1800342769;
    }

    @Override
    public final String toString() {
        return "ERR_TOO_MANY_REDIRECTS";
    }
}
