/*
 * Adapts a ten-argument view factory into a callback that takes a Context and returns the built
 * View. The constructor used fixes kind, and kind decides how the stored callbacks fill the
 * factory's two callback slots and whether a close button is requested. Each call makes a new
 * Dimension from Dimens.defaultDimension.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonActionLambda
import kotlinx.coroutines.flow.o2_2
import units.Dimension
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function10

class WebViewRendererLambda(
    private val factory: Function10<Context, WebView, Int, o2_2, Function1<Any?, Any?>, Function0<Unit>, Function0<Unit>, RendererConfig, Dimension, Boolean, View>,
    private val webView: WebView,
    private val viewId: Int,
    private val canClose: o2_2,
    private val onButtonRendered: Function1<Any?, Any?>,
    private val config: RendererConfig,
    private val onButtonShown: Function0<Unit>,
    private val onCloseOrSkipButtonShown: Function0<Unit>,
) : Function1<Any?, Any?> {
    /**
     * The primary constructor leaves kind at 1, and only the secondary constructor changes it.
     */
    private var kind = 1

    /**
     * Kotlin picks this overload by argument order. Here onButtonShown comes before config, while
     * the primary constructor takes config first, so swapping those two arguments at a call site
     * switches the mode.
     */
    constructor(
        factory: Function10<Context, WebView, Int, o2_2, Function1<Any?, Any?>, Function0<Unit>, Function0<Unit>, RendererConfig, Dimension, Boolean, View>,
        webView: WebView,
        viewId: Int,
        canClose: o2_2,
        onButtonRendered: Function1<Any?, Any?>,
        onButtonShown: Function0<Unit>,
        config: RendererConfig,
        onCloseOrSkipButtonShown: Function0<Unit>,
    ) : this(factory, webView, viewId, canClose, onButtonRendered, config, onButtonShown, onCloseOrSkipButtonShown) {
        kind = 0
    }

    /**
     * Either branch throws ClassCastException when the argument is not a Context or the factory
     * returns something other than a View.
     */
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val context = value as Context
            val viewId2 = viewId
            val canClose2 = canClose
            // Kind 0 puts the close-or-skip callback, wrapped with canClose, into the factory's
            // sixth slot and passes onButtonShown unwrapped as the seventh, then asks for no close
            // button.
            val buttonAction =
                ConditionalInvokeAction(canClose2, onCloseOrSkipButtonShown, 2)

            val rendererConfig = config
            val f = Dimension(Dimens.defaultDimension)

            factory.invoke(
                context,
                webView,
                viewId2,
                canClose2,
                onButtonRendered,
                buttonAction,
                onButtonShown,
                rendererConfig,
                f,
                false,
            ) as View
        }

        else -> {
            val context = value as Context
            val viewId2 = viewId
            val canClose2 = canClose
            // Kind 1 keeps the slots matched to their names. onButtonShown is wrapped with
            // canClose for the sixth slot, onCloseOrSkipButtonShown goes through
            // ButtonActionLambda for the seventh, and a close button is requested.
            val buttonAction =
                ConditionalInvokeAction(canClose2, onButtonShown, 3)

            val onClose = ButtonActionLambda(3, onCloseOrSkipButtonShown)
            val rendererConfig = config
            val f = Dimension(Dimens.defaultDimension)

            factory.invoke(
                context,
                webView,
                viewId2,
                canClose2,
                onButtonRendered,
                buttonAction,
                onClose,
                rendererConfig,
                f,
                true,
            ) as View
        }
    }
}
