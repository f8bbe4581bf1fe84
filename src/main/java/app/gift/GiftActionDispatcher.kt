/*
 * Routes callbacks to a target object whose type depends on the index given at construction. As a
 * ValueConsumer, indexes 0 and 1 cast the target to GiftEventHandler, 2 and 3 to
 * SubscriptionHandler, and any other index to CallbackDispatcher; a mismatched target throws
 * ClassCastException.
 */
package app.gift

import android.view.View
import app.func.ValueConsumer
import app.model.BenefitItem
import callbacks2.CallbackDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionReadChapterGroupItem

class GiftActionDispatcher(
    private val target: Any,
    private val index: Int,
) : ValueConsumer<Any?>, BaseQuickAdapter.OnItemChildClickListener {

    override fun accept(value: Any?) {
        when (index) {
            0 -> (target as GiftEventHandler)(value)
            1 -> (target as GiftEventHandler)(value)
            2 -> (target as SubscriptionHandler).invoke(value)
            3 -> (target as SubscriptionHandler).invoke(value)
            else -> (target as CallbackDispatcher).invoke(value)
        }
    }

    /**
     * Ignores the index and always treats the target as a MissionReadChapterGroupItem.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val clickDispatcher = target as MissionReadChapterGroupItem
        val item: BenefitItem = clickDispatcher.missionData[position] as BenefitItem
        // The item at the clicked position is forwarded only when its statusCode is "receive";
        // other statuses do nothing.
        if (item.statusCode == "receive") {
            clickDispatcher.readingClickedListener?.invoke(item)
        }
    }

}
