/*
 * Tracks one "recommend_show" event with the recommend id, page and index. It then records the id
 * as shown in the view model and removes that id's pending timer entry.
 */
package androidx.compose.runtime

import group.deny.free.analysis.SensorsAnalytics
import net.lorrefen.freenovel.app.home.HomeViewModel2
import org.json.JSONObject

/** HomeViewModel2.trackRecommend's timer: the section stayed shown one second, so its "recommend_show" is sent once. */
class RecommendShowReport(
    private val recommendId: String,
    private val page: String,
    private val index: Int,
    private val viewModel: HomeViewModel2,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val properties = JSONObject()
        properties.put("recommend_id", recommendId)
        properties.put("page", page)
        properties.put("index_in_page", index)
        SensorsAnalytics.getSaInstance().track("recommend_show", properties)
        // Both view model updates run only after the event is tracked.
        viewModel.recommendIds.add(recommendId)
        viewModel.recommendTimers.remove(recommendId)
    }
}
