/*
 * Handles ReminderFragment's two buttons. Index 0 fetches the page for the first reward's prize id
 * through the fragment's view model, and any other index asks the ad fragment to show the
 * wishes_item_list page. Both then track the click, and both need rewards filled first.
 */
package app.reminder

import android.view.View
import app.model.RewardItem2
import app.gift.GiftViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReminderClickListener(
    val fragment: ReminderFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val giftViewModel: GiftViewModel = fragment.viewModel
                val reward: RewardItem2 = fragment.rewards[0]
                giftViewModel.fetchPage(reward.prizeId)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                fragment.mAdsFragment.showAdForPage("wishes_item_list")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
