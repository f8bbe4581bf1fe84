/*
 * Shows a dialog saying the login expired, with a positive button and a cancel button handled by
 * LoginExpiredDialogListener with state 0 or 1. Leaving by back, or by a non-OK result from a
 * started activity, logs out when no user id is set. It then restarts the app at the home deep
 * link in a fresh task. An OK result just finishes.
 */
package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import config.AppConfig

import core.AppConstants

import app.login.ui.LoginExpiredDialogListener

import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.R

@SensorsDataIgnoreTrackAppViewScreen
class LoginExpiredAlertActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK closes quietly; a cancel or any other code takes the same path as
        // pressing back.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Default back handling runs first; the logout and navigation below still run after it.
        super.onBackPressed()
        // A user id of 0 or below counts as no signed-in user, so only then is the session
        // cleared.
        if (AppConfig.userId() <= 0) {
            AppConstants.logout()
        }

        val intent = Intent("elritix.intent.action.NAVIGATION")
        intent.data = Uri.parse("freenovelapp://navigator/home")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // CLEAR_TASK with NEW_TASK drops every activity in the task before home starts, so back
        // from home cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Limiting the intent to this package keeps the implicit NAVIGATION action from resolving
        // to another app.
        intent.`package` = packageName
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_login_expired)
            .setMessage(R.string.dialog_text_login_expired)
            .setPositiveButton(R.string.dialog_button_login_expired, LoginExpiredDialogListener(this, STATE_INIT))
            .setNegativeButton(R.string.cancel, LoginExpiredDialogListener(this, STATE_INIT + 1))
            .create().apply {
                // Touching outside does not dismiss the dialog; this does not block the back key.
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    companion object {
        const val STATE_INIT = 0
    }
}
