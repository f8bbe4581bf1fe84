/*
 * Manages the MRAID state of an ad web view. reset() writes the initial supports, state and
 * placement type through MraidBridge and pushes the current metrics. It then subscribes to the
 * VisualMetrics viewability and metrics flows, so later changes keep reaching the page.
 * Orientation requests are emitted into orientationFlow, and observers read them through
 * orientationState.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.OrientationProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.VisualMetrics
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * The implementation of MraidCommunicationHub interface.
 */
internal class MraidCommunicationHubImpl(
    private val context: Context,
    private val renderer: AdWebView,
    private val eventHandlers: EventHandlers
) : MraidCommunicationHub {
    /**
     * Main dispatcher, so the collectors that forward updates to the web view run on the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val mraidBridge = MraidBridge(renderer)
    private val androidBridge = AndroidBridge(context, this)
    private var state: MraidState = MraidState.Default
    private val visualMetrics = VisualMetrics(renderer, context, scope)
    /**
     * Handles to the running collectors. reset() cancels them before relaunching, so repeated
     * resets do not stack duplicate subscriptions.
     */
    private var viewableJob: Job? = null
    private var metricsJob: Job? = null

    /**
     * Starts permissive, with rotation allowed and no forced orientation, until the creative sets
     * its properties.
     */
    val orientationFlow: MutableStateFlow<OrientationProperties> = MutableStateFlow(
        OrientationProperties(
            allowOrientationChange = true, forceOrientation = ForceOrientation.None
        )
    )

    val orientationState: StateFlow<OrientationProperties> = orientationFlow
    /**
     * Can be called again to restart from the Default state. Each call re-sends the initial values
     * and replaces both collectors.
     */
    fun reset() {
        // Set initial states, supports, metrics listener, viewable listener
        state = MraidState.Default
        mraidBridge.execute("mraidbridge.setSupports(false,false,false,false,true)")
        // JSONObject.quote wraps the state value in quotes and escapes it, so the script receives
        // a valid string argument.
        mraidBridge.execute("mraidbridge.setState(${JSONObject.quote(state.value)})")
        mraidBridge.execute(
            "mraidbridge.setPlacementType(${
                JSONObject.quote(PlacementType.Interstitial.value)
            })"
        )
        // Set metrics
        mraidBridge.update(visualMetrics.metricsFlow.value.metrics)
        // Set viewable listener
        viewableJob?.cancel()
        viewableJob = visualMetrics.viewableFlow.onEach { viewable ->
            mraidBridge.execute("mraidbridge.setIsViewable($viewable)")
        }.launchIn(scope)
        // Set metrics listener
        metricsJob?.cancel()
        // The lambda parameter named state shadows the hub's state field; here it is the value
        // emitted by metricsFlow.
        metricsJob = visualMetrics.metricsFlow.onEach { state ->
            mraidBridge.update(state.metrics)
        }.launchIn(scope)
    }
}
