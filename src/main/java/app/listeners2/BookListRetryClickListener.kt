package app.listeners2

import android.view.View
import app.activitycenter.BookListFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** The book list's retry: shows loading and loads the list again. */
class BookListRetryClickListener(private val data: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = data as BookListFragment
        fragment.mStateHelper.showLoading()
        // Shows loading before reloading with an empty argument.
        fragment.viewModel.search("")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
