package androidx.lifecycle.compose

import group.deny.free.analysis.SensorsAnalytics
import net.lorrefen.freenovel.app.home.HomeViewModel2
import org.json.JSONObject

/** [kind] 8: HomeViewModel2.trackBook's timer: the tagged book stayed shown one second, so its "item_show" is sent. */
class TaggedItemShowReport(
    private val bookId: String,
    private val kind: Int,
    private val tag: String,
    private val viewModel: HomeViewModel2,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("label", tag)
        SensorsAnalytics.getSaInstance().track("item_show", properties)
        viewModel.bookTimers.remove(bookId)
    }
}
