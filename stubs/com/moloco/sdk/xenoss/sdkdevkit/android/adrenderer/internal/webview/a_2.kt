// Stand-in for the Moloco web view composable's factory and effect lambdas (the SDK is not served):
// kind 0 is the view factory (it hands back the web view it was made with), any other kind the
// disposable effect, which has nothing to dispose.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView

class a_2(private val webView: WebView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = if (kind == 0) webView else Unit
}
