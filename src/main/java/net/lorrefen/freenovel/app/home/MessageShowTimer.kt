/*
 * Reports a one-time "message_show" event for a single message when invoked, then marks that
 * message as shown in the shared view model and drops its pending timer entry.
 */
package net.lorrefen.freenovel.app.home

import group.deny.free.analysis.SensorsAnalytics
import org.json.JSONObject

internal class MessageShowTimer(
    private val messageId: String,
    private val messageType: String,
    private val eventId: String,
    private val groupId: String,
    private val viewModel: SensorsAnalyticsViewModel
) : (Long) -> Unit {
    /**
     * The Long argument is ignored; the event uses only the constructor values.
     */
    override fun invoke(l: Long) {
        val properties = JSONObject()
        properties.put("message_id", messageId)
        properties.put("message_type", messageType)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        SensorsAnalytics.getSaInstance().track("message_show", properties)
        viewModel.shownMessageIds.add(messageId)
        viewModel.messageShowTimers.remove(messageId)
    }
}
