/*
 * Hosts a VAST video ad in a FrameLayout that is also its own LifecycleOwner, and passes that
 * lifecycle to VastViews.videoAdViewFactory. Construction puts the registry in CREATED, builds the
 * video view, registers it with the viewability tracker and adds it at full size. Attaching to a
 * window moves the state to STARTED, or to RESUMED when the window has focus. Focus changes then
 * switch between those two states, detaching drops back to CREATED, and destroy() moves to
 * DESTROYED, after which detaching and focus changes leave the state alone.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.ironsource.mediationsdk.y_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.nativead.NativeAdModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Destroyable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ViewabilityTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdViewCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastViews

/**
 * A view that renders a Native Ad as Video.
 */
@SuppressLint("ViewConstructor")
internal class NativeAdVideoContainerView(
    context: Context,
    private val adView: VastAd,
    config: RendererConfig,
    viewOpenMeasurementListener: ViewabilityTracker, // does this need to be cleared at some point?
    clickHandler: NativeAdModel.Video.Listener,
) : FrameLayout(context), LifecycleOwner, Destroyable {
    /**
     * Backs the lifecycle property; a LifecycleRegistry starts in INITIALIZED, and only this class
     * moves it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Holds the factory-built view from init until destroy() clears it; tests can read it, but
     * only this class writes it.
     */
    @VisibleForTesting
    internal var videoView: View? = null
        private set

    init {
        // Set before the factory call, so the lifecycle handed to the factory is already CREATED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // clickHandler fills all three AdViewCallbacks slots, replay is bound to this ad through
        // ReplayReference, and the function the factory returns is applied to the context and ad,
        // with its result cast to View.
        val contextualView = VastViews.videoAdViewFactory(
            lifecycle,
            y_2(1),
            null,
            y_2(2),
            VastIconViewReference,
            null,
            AdViewCallbacks(clickHandler, clickHandler, clickHandler),
            config,
            false,
            ReplayReference(adView),
            1536,
        ).invoke(context, adView) as View

        // The view is registered with the tracker before it is added to this container.
        viewOpenMeasurementListener.trackView(contextualView)

        val viewGroupLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        videoView = contextualView
        addView(contextualView, viewGroupLayoutParams)
    }

    /**
     * Destroys the ad before removing its view, and the state check means a repeated call does not
     * set DESTROYED again.
     */
    override fun destroy() {
        adView.destroy()
        removeAllViews()

        videoView = null

        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Sets the state whatever it was before, choosing between STARTED and RESUMED from the current
     * window focus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MolocoLogger.info("NativeAdVideoContainerView", "onAttachedToWindow")

        val currentState = if (hasWindowFocus()) {
            Lifecycle.State.RESUMED
        } else {
            Lifecycle.State.STARTED
        }

        lifecycleRegistry.currentState = currentState
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MolocoLogger.info("NativeAdVideoContainerView", "onDetachedFromWindow")
        // Steps back to CREATED unless destroy() already ran, so a later attach can start the
        // lifecycle again.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Ignored while detached (CREATED) or destroyed, because neither state is at least
        // STARTED.
        if (!lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        val currentState = if (hasWindowFocus) {
            Lifecycle.State.RESUMED
        } else {
            Lifecycle.State.STARTED
        }

        lifecycleRegistry.currentState = currentState
    }
}
