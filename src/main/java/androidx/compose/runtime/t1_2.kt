/*
 * Sends one "item_show" analytics event for a book when the home screen's timer fires. The event
 * is built from the book's ItemSensorData plus the page and book id, and the view model's
 * bookkeeping for that book is then updated. The argument passed to invoke is ignored.
 */
package androidx.compose.runtime

import group.deny.free.analysis.SensorsAnalytics
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.app.home.ItemSensorData
import org.json.JSONObject

/** HomeViewModel2.trackSensor's timer: the book stayed shown one second, so its "item_show" is sent once. */
class t1_2(
    private val sensorData: ItemSensorData,
    private val page: String,
    private val bookId: String,
    private val viewModel: HomeViewModel2,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        with(sensorData) {
            val properties = JSONObject()
            // Optional fields are left out of the event when null.
            if (recommendId != null) properties.put("recommend_id", recommendId)
            properties.put("page", page)
            if (rankingType != null) properties.put("ranking_type", rankingType)
            properties.put("book_id", bookId)
            if (rankId != null) properties.put("ranking_id", rankId)
            if (rankingScope != null) properties.put("ranking_scope", rankingScope)
            properties.put("index_in_group", indexInGroup)
            properties.put("index_in_page", indexInPage)
            SensorsAnalytics.getSaInstance().track("item_show", properties)
        }
        // Adds the book to sensorBookIds only after the event is tracked, and drops its entry from
        // bookTimers because that timer has now fired.
        viewModel.sensorBookIds.add(bookId)
        viewModel.bookTimers.remove(bookId)
    }
}
