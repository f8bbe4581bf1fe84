/*
 * One click listener serves two buttons, chosen by action: 0 retries the recommend fetch and shows
 * the loading state, and any other value closes the host activity with its exit transition.
 */
package app.home.more

import android.view.View
import androidx.core.app.ActivityCompat
import app.binding.HomeMoreBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.free.widgets.StatusLayout

class RetryOrBackClickListener(private val fragment: HomeMoreFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.viewModel.fetchRecommend()
                (fragment.mBinding!! as HomeMoreBinding).statusLayout.setState(StatusLayout.State.LOADING, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
