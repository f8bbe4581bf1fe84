/*
 * A two-argument Compose callback that captures the activity, ad content, WebView, view id, config
 * and several handlers. On each call it forwards them unchanged to Dimens.renderContent together
 * with the current Composer. It keeps no state of its own, because every field is set once in the
 * constructor.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.Composer;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig;

import kotlin.Unit;

public final class WebViewContent implements en.n_2 {
    public final Activity activity;
    public final VastAdContent adContent;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final RendererConfig config;
    public final kotlin.jvm.functions.Function1 onAction;
    public final en.b_2 onDismiss;
    public final en.a_2 onLoaded;
    public final en.c_2 onRender;
    public final en.a_2 onResult;
    public final int viewId;
    public final WebView webView;

    /**
     * The trailing changed argument is accepted but not stored; invoke passes a fixed value in its
     * place.
     */
    public WebViewContent(Activity activity, VastAdContent vastAdContent, WebView webView, int viewId, kotlin.jvm.functions.Function1 onAction, en.a_2 onResult, en.b_2 onDismiss, RendererConfig rendererConfig, en.c_2 onRender, androidx.compose.runtime.internal.ComposableLambda content, en.a_2 onLoaded, int changed) {
        this.activity = activity;
        this.adContent = vastAdContent;
        this.webView = webView;
        this.viewId = viewId;
        this.onAction = onAction;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
        this.config = rendererConfig;
        this.onRender = onRender;
        this.content = content;
        this.onLoaded = onLoaded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The final int is a fixed 24577 rather than anything taken from the caller, and the
        // argument order must match renderContent's parameters exactly.
        Dimens.renderContent(this.activity, this.adContent, this.webView, this.viewId, this.onAction, this.onResult, this.onDismiss, this.config, this.onRender, this.content, this.onLoaded, composer, 24577);
        return Unit.INSTANCE;
    }
}
