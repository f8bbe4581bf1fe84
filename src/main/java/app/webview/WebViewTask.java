/*
 * Runnable that calls one of three static methods on z, passing the stored controller and WebView.
 * Kind 0 calls b, kind 1 calls c, and any other kind calls a.
 */
package app.webview;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.z;

public final class WebViewTask implements Runnable {
    public final z controller;
    public final WebView webView;

    public WebViewTask(z controller, WebView webView, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                z.b(controller, webView);
                return;
            case 1:
                z.c(controller, webView);
                return;
        }
        // Reached for any kind other than 0 or 1, because both of those return early.
        z.a(controller, webView);
    }

    // Selects which of the controller's callbacks run() forwards to.
    public final int kind;
}
