/*
 * Handles two toolbar buttons of the web page by action code: 0 reloads the WebView, and any other
 * code finishes the hosting activity. Every click is then reported to analytics.
 */
package net.lorrefen.freenovel.app.web

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WebClickListener(
    private val fragment: ExternalWebFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val t = ExternalWebFragment.REQUEST_NONE
        when(action) {
            0 -> fragment.binding.webView.reload()
            else -> fragment.activity?.finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
