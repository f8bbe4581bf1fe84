package com.facebook.internal

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import net.lorrefen.freenovel.app.web.ExternalWebFragment

/**
 * The app's web pages' WebViewClient; [kind] 1 serves ExternalWebFragment. Loading is WebView's
 * own; a started page opens or closes the page's bridge by its host, a finished page hides the
 * progress bar (WebChromeClientImpl never writes 100) and ends a pull-to-refresh.
 */
class r0_2(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A page load bound for another host closes the bridge before that page's scripts run.
        val host = request.url.host
        if (request.isForMainFrame && host != null) (target as ExternalWebFragment).bridgeFor(host, false)
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        (target as ExternalWebFragment).bridgeFor(Uri.parse(url.orEmpty()).host, true)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val fragment = target as ExternalWebFragment
        // The page can finish after the fragment's view is gone.
        if (fragment.view == null) return
        fragment.binding.webProgress.isVisible = false
        fragment.binding.webRefreshLayout.isRefreshing = false
    }
}
