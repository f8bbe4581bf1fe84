/*
 * Handles the two buttons of the login-expired dialog. Kind 0 opens LoginActivity for a result
 * under request code 100, and any other kind acts as a back press on the alert activity. Both then
 * report the click to Sensors Data.
 */
package app.login.ui

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.login.LoginActivity
import net.lorrefen.freenovel.app.login.LoginExpiredAlertActivity

class LoginExpiredDialogListener(
    private val activity: LoginExpiredAlertActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (this.kind) {
            0 -> {
                this.openLogin(dialog, which)
            }
            else -> this.goBack(dialog, which)
        }
    }

    private fun openLogin(
        dialog: DialogInterface?,
        which: Int,
    ) {
        val intent = Intent(activity, LoginActivity::class.java)
        // startActivityForResult keeps the alert activity beneath the login screen, so it can
        // receive the outcome under code 100.
        activity.startActivityForResult(intent, 100)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }

    private fun goBack(
        dialog: DialogInterface?,
        which: Int,
    ) {
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
