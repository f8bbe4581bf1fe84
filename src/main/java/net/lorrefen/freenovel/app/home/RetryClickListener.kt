package net.lorrefen.freenovel.app.home

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Retry after an error: shows loading, re-enables load more and reloads the home data.
 */
class RetryClickListener(
    val fragment: HomeFragmentNew,
) : View.OnClickListener {

    /**
     * Shows loading first so the error view is replaced before the reload starts.
     */
    override fun onClick(view: View) {
        fragment.mStateHelper.showLoading()
        fragment.loadMoreListener.setHasMoreData(true)
        val viewModel = fragment.mViewModel
        // A refresh replaces the sections, so the retry reloads from the first page.
        viewModel.fetchRecommends(true)
        // Reports the click to the analytics auto-tracker after the reload is started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
