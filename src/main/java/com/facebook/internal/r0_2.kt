package com.facebook.internal

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import net.lorrefen.freenovel.app.web.ExternalWebFragment

/**
 * The app's web pages' WebViewClient; [kind] 1 serves ExternalWebFragment. Loading is WebView's
 * own; a finished page hides the progress bar (WebChromeClientImpl never writes 100) and ends a
 * pull-to-refresh.
 */
class r0_2(private val target: Any, private val kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        val fragment = target as ExternalWebFragment
        // The page can finish after the fragment's view is gone.
        if (fragment.view == null) return
        fragment.binding.webProgress.isVisible = false
        fragment.binding.webRefreshLayout.isRefreshing = false
    }
}
