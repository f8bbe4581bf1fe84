/*
 * Handles the about screen's three clicks in one listener, where clickType is fixed at
 * construction and picks the action; analytics records the click only after the action has run.
 */
package app.account

import android.view.View
import app.locale.Urls
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AgreementClickListener(
    private val fragment: AboutFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val companion = AboutFragment.FRAGMENT_ID
                // The safe call means a fragment no longer attached to an activity does not go
                // back, but the click is still tracked.
                this.fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val companion2 = AboutFragment.FRAGMENT_ID
                com.facebook.appevents.h_2.openWebPage(this.fragment.requireContext(), Urls.SERVICE_TERMS, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val companion3 = AboutFragment.FRAGMENT_ID
                com.facebook.appevents.h_2.openWebPage(this.fragment.requireContext(), Urls.PRIVACY_POLICY, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
