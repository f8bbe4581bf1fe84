package listeners

import android.view.View
import app.welfare2.AdsItem
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionAdsGroupItem

/**
 * Click listener whose [kind] picks the job; [value] is the clicked item's data and [target] the
 * view that holds the callback.
 */
class ViewClickListener(private val kind: Int, private val value: Any?, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The watch-ad row: the ad the row shows goes to the row's ad listener; a row with no
            // ad left to show does nothing.
            19 -> (value as AdsItem?)?.let { (target as MissionAdsGroupItem).adClickedListener?.invoke(it) }
        }
    }
}
