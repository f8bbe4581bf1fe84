/*
 * A two-argument Compose callback whose behaviour depends on variant. Variant 0 keeps a
 * WebViewPresenter and the flow it returns from observing the WebView. It seeds a MutableState
 * from the rendered flow's current value, launches a VisibilityCollector over the two, and then
 * calls Dimens.renderWebView with that state, the presenter flow and the captured handlers. Any
 * other variant wraps a new variant-0 copy of itself in AdTheme.Theme, so the theme is in place
 * before the variant-0 content runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.y_2;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewPresenter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig;

import kotlin.Unit;

import kotlinx.coroutines.flow.f3_2;
import kotlinx.coroutines.flow.o2_2;

public final class WebViewLoader implements en.n_2 {
    /**
     * 0 selects the direct render path; any other value selects the themed wrapper, which builds a
     * variant-0 instance of this class.
     */
    public final int variant;
    public final b1.f_2 dimens;
    public final boolean enabled;
    public final RendererConfig onUpdate;
    public final kotlin.jvm.functions.Function1 onViewId;
    public final en.a_2 onVisibilityChanged;
    public final en.a_2 onVisibilityChangedOnce;
    public final long renderDelay;
    public final en.n_2 renderFlow;
    public final o2_2 rendered;
    public final int viewId;
    public final WebView webView;

    public WebViewLoader(WebView webView, o2_2 stateFlow, int i, kotlin.jvm.functions.Function1 onViewId, en.a_2 function0, en.a_2 function02, long j, en.n_2 function2, RendererConfig rendererConfig, b1.f_2 dimens, boolean z, int variant) {
        this.variant = variant;
        this.webView = webView;
        this.rendered = stateFlow;
        this.viewId = i;
        this.onViewId = onViewId;
        this.onVisibilityChanged = function0;
        this.onVisibilityChangedOnce = function02;
        this.renderDelay = j;
        this.renderFlow = function2;
        this.onUpdate = rendererConfig;
        this.dimens = dimens;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // The body is skipped only when the flags masked with 3 equal 2 and C() is true.
                // For example, flags 3 give 3 & 3 = 3, so the body runs.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).C()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.a0(1335704684);
                    Object objRememberedValue = composerImpl.N();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // A WebViewPresenter is created only when N() returns the Empty marker;
                    // otherwise the earlier object is cast and reused.
                    if (objRememberedValue == empty) {
                        kotlin.g_2 lazy = ServiceLocator.instance;
                        objRememberedValue = new WebViewPresenter();
                        composerImpl.k0(objRememberedValue);
                    }
                    WebViewPresenter webViewPresenter = (WebViewPresenter) objRememberedValue;
                    composerImpl.r(false);
                    composerImpl.a0(1335709510);
                    WebView webView = this.webView;
                    boolean zChanged = composerImpl.f(webView);
                    Object objRememberedValue2 = composerImpl.N();
                    // observe(webView) is called again only when the check on webView returns true
                    // or nothing is stored yet, so the flow follows the current WebView instance.
                    if (zChanged || objRememberedValue2 == empty) {
                        objRememberedValue2 = webViewPresenter.observe(webView);
                        composerImpl.k0(objRememberedValue2);
                    }
                    kotlinx.coroutines.flow.j flow = (kotlinx.coroutines.flow.j) objRememberedValue2;
                    composerImpl.r(false);
                    composerImpl.a0(1335714159);
                    Object objRememberedValue3 = composerImpl.N();
                    o2_2 rendered = this.rendered;
                    if (objRememberedValue3 == empty) {
                        // Seeds the MutableState from the flow's value only when nothing is
                        // stored; later passes reuse the stored state and do not read the flow
                        // here again.
                        objRememberedValue3 = y_2.A(((f3_2) rendered).getValue());
                        composerImpl.k0(objRememberedValue3);
                    }
                    MutableState mutableState = (MutableState) objRememberedValue3;
                    composerImpl.r(false);
                    composerImpl.a0(1335717996);
                    // Both checks run on every pass because of the non-short-circuit |. The
                    // collector is rebuilt when either check returns true.
                    boolean zChanged2 = composerImpl.f(mutableState) | composerImpl.f(rendered);
                    Object objRememberedValue4 = composerImpl.N();
                    if (zChanged2 || objRememberedValue4 == empty) {
                        objRememberedValue4 = new VisibilityCollector(mutableState, rendered, null);
                        composerImpl.k0(objRememberedValue4);
                    }
                    en.n_2 collector = (en.n_2) objRememberedValue4;
                    composerImpl.r(false);
                    // The collector is launched as an effect keyed on Unit.INSTANCE, a key that is
                    // the same object on every pass.
                    y_2.launchedEffect(composerImpl, collector, Unit.INSTANCE);
                    // renderFlow is called with this composer and 0, and its result is cast to the
                    // en.c_2 content that renderWebView takes.
                    en.c_2 content = (en.c_2) this.renderFlow.invoke(composerImpl, 0);
                    // Only the a field of dimens is used; it is passed as renderWebView's float
                    // argument.
                    float f = this.dimens.a;
                    // The argument order matches the call in WebViewOverlay. Here null fills the
                    // slot where WebViewOverlay passes its Modifier, and the final int is 384
                    // rather than 385.
                    Dimens.renderWebView(this.webView, this.viewId, mutableState, this.onViewId, this.onVisibilityChanged, this.onVisibilityChangedOnce, null, this.renderDelay, content, this.onUpdate, f, this.enabled, flow, composerImpl, 384);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer).T();
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).C()) {
                    // Builds a new WebViewLoader with the same captured values but variant 0,
                    // wraps it with rememberComposableLambda under a fixed key, and passes it to
                    // AdTheme.Theme with false and 48. Because the inner copy is variant 0, it
                    // never re-enters this branch.
                    AdTheme.Theme(false, androidx.compose.runtime.internal.h_2.rememberComposableLambda(composer2, -101529568, new WebViewLoader(this.webView, this.rendered, this.viewId, this.onViewId, this.onVisibilityChanged, this.onVisibilityChangedOnce, this.renderDelay, this.renderFlow, this.onUpdate, this.dimens, this.enabled, 0)), composer2, 48);
                    return Unit.INSTANCE;
                }
                ((ComposerImpl) composer2).T();
                return Unit.INSTANCE;
            }
        }
    }
}
