/*
 * A two-argument Compose callback that stores the WebView, view id, a MutableState, callbacks, a
 * Modifier, a delay, a float, an enabled flag and a flow. On each call it forwards them to
 * Dimens.renderWebView with the current Composer. Unlike the call in WebViewLoader, it passes a
 * caller-supplied Modifier instead of null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig;

import kotlin.Unit;

public final class WebViewOverlay implements en.n_2 {
    public final float alpha;
    public final long debounceDelay;
    public final boolean enabled;
    public final kotlinx.coroutines.flow.j flow;
    public final Modifier modifier;
    public final en.a_2 onClick;
    public final RendererConfig onComplete;
    public final en.a_2 onDismiss;
    public final kotlin.jvm.functions.Function1 onLoaded;
    public final en.c_2 onRender;
    public final MutableState onResult;
    public final int viewId;
    public final WebView webView;

    /**
     * onResult holds the MutableState and onComplete holds the RendererConfig, and renderWebView
     * receives them in those positions. The trailing changed argument is not kept.
     */
    public WebViewOverlay(WebView webView, int viewId, MutableState onResult, kotlin.jvm.functions.Function1 onLoaded, en.a_2 onDismiss, en.a_2 onClick, Modifier modifier, long j, en.c_2 onRender, RendererConfig rendererConfig, float f, boolean z, kotlinx.coroutines.flow.j flow, int changed) {
        this.webView = webView;
        this.viewId = viewId;
        this.onResult = onResult;
        this.onLoaded = onLoaded;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.modifier = modifier;
        this.debounceDelay = j;
        this.onRender = onRender;
        this.onComplete = rendererConfig;
        this.alpha = f;
        this.enabled = z;
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go out in constructor order with a fixed final 385, so reordering fields or
        // parameters must keep this call in step with renderWebView.
        Dimens.renderWebView(this.webView, this.viewId, this.onResult, this.onLoaded, this.onDismiss, this.onClick, this.modifier, this.debounceDelay, this.onRender, this.onComplete, this.alpha, this.enabled, this.flow, composer, 385);
        return Unit.INSTANCE;
    }
}
