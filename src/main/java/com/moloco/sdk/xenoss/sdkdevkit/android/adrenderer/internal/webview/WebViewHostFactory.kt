/*
 * Wraps one web view for two Compose callbacks selected by kind. Both branches cast their argument
 * first, so a value of the wrong type throws ClassCastException.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.animation.w0_2
import androidx.compose.runtime.DisposableEffectScope

class WebViewHostFactory(
    private val webView: WebView,
    private val kind: Int,
) : Function1<Any?, Any?> {
    // kind 0 hosts the web view in a container; any other kind yields the dispose-effect result
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val context = value as Context

            val container = FrameLayout(context)

            // Colour 0 is fully transparent, so whatever lies behind the container shows through
            // the page's unpainted areas. The view is also forced visible in case it was hidden.
            webView.setBackgroundColor(0)
            webView.visibility = View.VISIBLE

            // -1 for width and height is MATCH_PARENT, filling the container. addView throws if
            // the web view still has another parent, so it must be detached before a second kind 0
            // call.
            container.addView(webView, ViewGroup.LayoutParams(-1, -1))

            container
        }

        else -> {
            value as DisposableEffectScope
            w0_2(webView, 11)
        }
    }
}
