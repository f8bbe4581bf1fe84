package com.moloco.sdk.acm.http

import config.AppConfig
import group.deny.free.analysis.SensorsAnalytics
import net.lorrefen.freenovel.app.home.HomeViewModel2
import org.json.JSONObject

/** [kind] 1: HomeViewModel2.trackBanner's timer: the banner stayed shown one second, so its "banner_show" is sent once. */
class BannerShowReport(
    private val bannerType: String,
    private val bannerId: String,
    private val bannerPosition: String,
    private val eventId: String,
    private val groupId: String,
    private val viewModel: HomeViewModel2,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val properties = JSONObject()
        properties.put("banner_type", bannerType)
        properties.put("banner_id", bannerId)
        properties.put("banner_position", bannerPosition)
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        // The section is read when the timer fires, not when the banner appeared.
        properties.put("section", AppConfig.currentSection())
        SensorsAnalytics.getSaInstance().track("banner_show", properties)
        viewModel.bannerIds.add(bannerId)
        viewModel.bannerTimers.remove(bannerId)
    }
}
