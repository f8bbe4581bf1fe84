/*
 * Handles clicks for the discount list. Type 0 finishes the host activity through its transition,
 * and any other type reloads the recommendation page and switches the status layout to its loading
 * state.
 */
package app.discount

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.free.widgets.StatusLayout
import app.binding.ListPageBinding

class ClickListener(@JvmField val owner: DiscountListFragment, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val defaultValue = DiscountListFragment.FRAGMENT_ID
                ActivityCompat.finishAfterTransition(owner.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val defaultValue = DiscountListFragment.FRAGMENT_ID
                (owner.storeViewModelLazy.value as RecommendViewModel).loadPage()
                (owner.binding!! as ListPageBinding).statusLayout.showState(StatusLayout.State.LOADING, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
