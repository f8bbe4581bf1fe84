/*
 * Routes clicks from the ranking page's toolbar navigation and error retry button to one handler,
 * picking the branch by the action number fixed at construction.
 */
package app.ranking

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** Click handler of [RankingMoreFragment]: action 0 closes the page, any other reloads the list. */
class FragmentClickListener(
    val fragment: RankingMoreFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // The view model's load emits no loading state of its own, so the loading view is
                // shown here directly, after the request has started.
                fragment.mViewModel.loadRankList()
                fragment.mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
