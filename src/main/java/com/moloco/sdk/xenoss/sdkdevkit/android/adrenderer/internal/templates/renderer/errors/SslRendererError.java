/*
 * Base for SSL renderer errors: it passes the message up with flags false and true and returns
 * that stored string from getMessage.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class SslRendererError extends RendererError {
    public final String message;

    public SslRendererError(String message) {
        super(message, false, true);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
