/*
 * Builds the full-screen ad view. Each call creates a new ComposeView, tags it with the shared
 * full-screen ad id and sets its content to a composable lambda wrapping WebViewLoader.
 * WebViewLoader gets the web view, the close flag, the button callbacks and layout values, plus
 * the contentKey and renderer fixed at construction. Compose runs that content only once the view
 * is attached, so this method just wires arguments through.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import com.moloco.sdk.ViewIds
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig
import kotlinx.coroutines.flow.o2_2
import units.Dimension
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function10
import kotlin.jvm.functions.Function2

class ComposeWebViewFactory(
    private val contentKey: Long,
    private val renderer: Function2<Any?, Any?, Any?>,
) : Function10<Context, WebView, Int, o2_2, Function1<Any?, Any?>, Function0<Unit>?, Function0<Unit>, RendererConfig?, Dimension?, Boolean, View> {
    override operator fun invoke(
        context: Context,
        webView: WebView,
        viewId: Int,
        canClose: o2_2,
        onButtonRendered: Function1<Any?, Any?>,
        onButtonShown: Function0<Unit>?,
        onCloseOrSkipButtonShown: Function0<Unit>,
        config: RendererConfig?,
        f: Dimension?,
        withCloseButton: Boolean,
    ): View {
        val view = ComposeView(context)

        // Every view from this factory gets the same id, so a lookup by that id finds whichever
        // such view comes first in the hierarchy.
        view.id = ViewIds.moloco_fullscreen_ad_view_id
        // Arguments go in WebViewLoader's own order, not this method's: viewId follows canClose,
        // and contentKey and renderer sit between the callbacks and config.
        view.setContent(
            ComposableLambda(
                553564605,
                WebViewLoader(
                    webView,
                    canClose,
                    viewId,
                    onButtonRendered,
                    onButtonShown,
                    onCloseOrSkipButtonShown,
                    contentKey,
                    renderer,
                    config,
                    f,
                    withCloseButton,
                    1,
                ),
                true,
            ),
        )

        return view
    }
}
