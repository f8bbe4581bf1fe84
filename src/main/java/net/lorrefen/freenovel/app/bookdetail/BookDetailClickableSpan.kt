/*
 * A touchable text span whose click action is chosen by mode. Modes 0 and 1 open the options
 * dialog of the owning BookDetailFragment; any other mode hands a LoginFragment's context and
 * Urls.SERVICE_TERMS to h_2.openWebPage. Every branch then reports the click to the Sensors Data
 * tracker.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.view.View
import androidx.fragment.app.Fragment
import app.locale.Urls
import app.login.ui.LoginFragment
import com.facebook.appevents.h_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import span.TouchableSpan

class BookDetailClickableSpan(
    private val fragment: Fragment,
    color: Int,
    bgColor: Int,
    private val mode:Int
) : TouchableSpan(bgColor, color) {
    /**
     * The fragment's runtime type must match the mode: a BookDetailFragment for modes 0 and 1, a
     * LoginFragment otherwise, or the cast throws before anything is tracked.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (fragment as BookDetailFragment).showOptionsDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                (fragment as BookDetailFragment).showOptionsDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                h_2.openWebPage(
                    (fragment as LoginFragment).requireContext(),
                    Urls.SERVICE_TERMS,
                    false
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

        }
    }
}
