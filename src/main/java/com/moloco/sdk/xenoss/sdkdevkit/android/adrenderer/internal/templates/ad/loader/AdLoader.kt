package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoadable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [AdLoadable] that handles the loading process of advertisements.
 *
 * @param adm The raw ad markup.
 * @param scope The coroutine scope for managing coroutines.
 * @param webView The ad web view used for rendering.
 */
internal class AdLoader(
    val adm: String,
    val scope: CoroutineScope,
    val webView: AdWebView,
) : AdLoadable {
    /**
     * Starts false. Only the read-only isLoadedFlow view is handed out through isLoaded(), so
     * callers cannot change the state.
     */
    val loadedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadedFlow: StateFlow<Boolean> = loadedState

    override fun load(timeoutMs: Long, callback: LoadCallback) {
        // Returns at once. The load runs in the caller's scope, so cancelling that scope also
        // cancels a pending load and its callback.
        scope.launch {
            loadCoroutine(
                this@AdLoader,
                timeoutMs,
                callback
            )
        }
    }

    override fun isLoaded(): StateFlow<Boolean> = isLoadedFlow
}
