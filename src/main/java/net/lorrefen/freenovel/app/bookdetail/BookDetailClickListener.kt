/*
 * Handles a click chosen by the actionId fixed at construction. Id 0 closes the activity after its
 * transition, id 1 reloads all detail data under a loading state, and any other id retries the
 * chapter catalog. Every branch then reports the click to SensorsDataAutoTrackHelper.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.view.View
import androidx.core.app.ActivityCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import resource.LoadingState2
import resource.Resource

class BookDetailClickListener(@JvmField val fragment: BookDetailFragment, @JvmField val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                BookDetailFragment.defaultValue
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                Unit
            }
            1 -> {
                BookDetailFragment.defaultValue
                // The reload is requested first, then the page switches to loading, so the next
                // result replaces that loading state.
                fragment.detailViewModel.loadAllData()
                fragment.stateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                Unit
            }
            else -> {
                // Retry loading the chapter catalog.
                fragment.catalogStateHelper.showLoading()
                // The loading state goes to errorSubject before retrySubject gets true, the same
                // order branch 5 of the action handler uses.
                fragment.indexViewModel.value.let {
                    it.errorSubject.onNext(Resource(LoadingState2))
                    it.retrySubject.onNext(true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                Unit
            }
        }
    }
}
