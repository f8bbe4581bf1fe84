/*
 * Base for renderer errors that carry a message string; it passes the string up with flags true
 * and false, the reverse of SslRendererError.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

public abstract class StringRendererError extends RendererError {
    public final String message;

    public StringRendererError(String message) {
        super(message, true, false);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
