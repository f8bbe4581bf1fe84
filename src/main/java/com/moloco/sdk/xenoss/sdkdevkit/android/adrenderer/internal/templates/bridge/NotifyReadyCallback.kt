/*
 * Receives the result of the web view's notifyReady script call, records a completion metric
 * tagged with whether the renderer is attached to a window, and logs the result text.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import com.moloco.sdk.acm.ClientMetricEvent
import com.moloco.sdk.acm.recorder.MetricRecorderImpl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.LoadAdMetricName
import com.moloco.sdk.internal.publisher.PublisherBridge
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.AdWebView

/**
 * Callback invoked when the notifyReady event call in the web view has completed.
 *
 * @property publisherBridge Holds the metric recorder and the renderer.
 */
internal class NotifyReadyCallback(
    private val publisherBridge: PublisherBridge
) : android.webkit.ValueCallback<Any?> {

    override fun onReceiveValue(result: Any?) {
        // The cast requires the script result to be a String or null; any other type throws
        // ClassCastException before the metric is recorded.
        val resultString = result as String?
        val event = ClientMetricEvent(LoadAdMetricName.TemplateBridgeNotifyReadyCompleted.metricName)
        // The tag holds "true" or "false", read from the renderer when this callback runs, so it
        // reflects attachment after the script completed.
        event.withTag(
            "attached",
            (publisherBridge.renderer as AdWebView).isAttachedToWindow.toString()
        )
        (publisherBridge.metricRecorder as MetricRecorderImpl).record(event)
        MolocoLogger.info(
            "TemplateBridgeImpl",
            "notifyReadyEvent call completed, result: $resultString"
        )
    }
}
