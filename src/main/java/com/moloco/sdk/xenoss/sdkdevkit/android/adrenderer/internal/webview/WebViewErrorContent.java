/*
 * A three-argument Compose callback that renders one AdState. It draws nothing for the none,
 * loading or null states, draws an image for the image state, and embeds an Android view built
 * from the captured WebView for the web view state. Each branch calls a0 with its own fixed
 * integer and r(false) after its content. The view factory is kept and rebuilt only when one of
 * its eight captured inputs is reported changed. Any other AdState subtype ends in
 * NoWhenBranchMatchedException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.foundation.layout.v1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateImage;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateLoading;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateNone;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateWebView;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlinx.coroutines.flow.o2_2;

public final class WebViewErrorContent implements en.o_2 {
    public final en.b_2 onAction;
    public final en.a_2 onDismiss;
    public final kotlin.jvm.functions.Function1 onResult;
    public final en.a_2 onSelected;
    public final RendererConfig onUpdate;
    public final o2_2 state;
    public final int viewId;
    public final WebView webView;

    public WebViewErrorContent(en.b_2 onAction, WebView webView, int viewId, o2_2 state, kotlin.jvm.functions.Function1 onResult, RendererConfig rendererConfig, en.a_2 onDismiss, en.a_2 onSelected) {
        this.onAction = onAction;
        this.webView = webView;
        this.viewId = viewId;
        this.state = state;
        this.onResult = onResult;
        this.onDismiss = onDismiss;
        this.onSelected = onSelected;
        this.onUpdate = rendererConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three arguments are cast to AdState, Composer and Number; a wrong type throws
        // ClassCastException.
        AdState adState = (AdState) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = ((Number) obj3).intValue();
        // When bits 2 and 4 of the flags are both clear, they are filled here: 4 if
        // composer.f(adState) is true, otherwise 2. For example, flags 0 with f true become 4.
        if ((iIntValue & 6) == 0) {
            iIntValue |= true != ((ComposerImpl) composer).f(adState) ? 2 : 4;
        }
        int i = iIntValue;
        // The body can be skipped only when the masked flags equal 18 and C() is true. For
        // example, 18 & 19 = 18 may skip, but 20 (state reported changed) gives 20 & 19 = 16 and
        // always runs the body.
        if ((i & 19) != 18 || !((ComposerImpl) composer).C()) {
            if (adState instanceof AdStateNone) {
                ((ComposerImpl) composer).a0(1828522999);
                ((ComposerImpl) composer).r(false);
            } else if (adState instanceof AdStateLoading) {
                ((ComposerImpl) composer).a0(1828585495);
                ((ComposerImpl) composer).r(false);
            } else if (adState instanceof AdStateImage) {
                ((ComposerImpl) composer).a0(-1880673267);
                ar.d_2.d(((AdStateImage) adState).content, null, null, v1_2.c, composer, 3504);
                ((ComposerImpl) composer).r(false);
            } else if (adState instanceof AdStateWebView) {
                ((ComposerImpl) composer).a0(-1880663763);
                en.b_2 action = this.onAction;
                WebView webView = this.webView;
                int i2 = this.viewId;
                o2_2 stateFlow = this.state;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.a0(-1880662328);
                // Non-short-circuit | makes all eight checks run on every pass, so the composer
                // sees the same sequence of calls whether or not an earlier check returned true;
                // viewId goes through d because it is an int.
                boolean zChanged = composerImpl.f(action) | composerImpl.f(webView) | composerImpl.d(i2) | composerImpl.f(stateFlow) | composerImpl.f(this.onResult) | composerImpl.f(this.onDismiss) | composerImpl.f(this.onSelected) | composerImpl.f(this.onUpdate);
                Object objRememberedValue = composerImpl.N();
                // A new factory is built only when a check above returned true or N() gave the
                // Empty marker. Otherwise the object from N() is reused. Constructor arguments
                // follow WebViewRendererLambda's order, with the RendererConfig before the two a_2
                // callbacks.
                if (zChanged || objRememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    WebViewRendererLambda factory = new WebViewRendererLambda(this.onAction, this.webView, this.viewId, this.state, this.onResult, this.onUpdate, this.onDismiss, this.onSelected);
                    composerImpl.k0(factory);
                    objRememberedValue = factory;
                }
                // Casts whichever object was chosen, new or earlier, to the Function1 that
                // androidView expects.
                kotlin.jvm.functions.Function1 viewFactory = (kotlin.jvm.functions.Function1) objRememberedValue;
                composerImpl.r(false);
                // The factory is handed to androidView, so the WebView appears as an embedded
                // Android view inside the composition, with fixed trailing ints 0 and 6.
                androidx.compose.ui.viewinterop.f_2.androidView(viewFactory, null, null, composerImpl, 0, 6);
                ((ComposerImpl) composer).r(false);
            } else if (adState != null) {
                ((ComposerImpl) composer).a0(-1880678788);
                ((ComposerImpl) composer).r(false);
                // Any non-null AdState outside the four known subtypes runs the same a0 and
                // r(false) pair as the other branches, then throws.
                throw new NoWhenBranchMatchedException();
            } else {
                ((ComposerImpl) composer).a0(1829836035);
                ((ComposerImpl) composer).r(false);
            }
            // Every branch that does not throw, including the null one, returns Unit.
            return Unit.INSTANCE;
        }
        ((ComposerImpl) composer).T();
        // Skip path: only T() has run and nothing is drawn.
        return Unit.INSTANCE;
    }
}
