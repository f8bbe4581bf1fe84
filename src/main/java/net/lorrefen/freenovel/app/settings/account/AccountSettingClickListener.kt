/*
 * Routes taps on the account settings screen to an action picked by the integer code given at
 * construction. Codes 0 and 1 open the change-email or reset-password screen when the user has a
 * bound, non-empty email, and otherwise open the bind-email screen. Codes 2 to 4 either ask to
 * unlink a provider whose switch is on or show the loading dialog and start that provider's login.
 * Any other code goes back. Codes 0 and 1 read the fragment's lateinit mUser, so they need
 * setUpUser to have run first.
 */
package net.lorrefen.freenovel.app.settings.account

import android.content.Intent
import android.view.View
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.snsauth.AuthType
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailActivity
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdActivity

/**
 * The fragment assigns 0 to the email row, 1 to reset password, 2 to Facebook, 3 to Google, 4 to
 * Line and 5 to the toolbar's navigation button, so 5 falls through to the else branch.
 */
class AccountSettingClickListener(private val fragment: AccountSettingFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val f = this.fragment
        when(this.action) {
            0 -> {
                // Both parts must hold: a bound user with an empty email still goes to the bind
                // screen.
                if (f.mUser.isBound && f.mUser.email.isNotEmpty()) {
                    val context = f.requireContext()
                    context.startActivity(Intent(context, ChangeEmailActivity::class.java))
                } else {
                    // Opens the e-mail binding screen in "bind" mode
                    BindEmailOrForgotPwdActivity.start(f.requireContext(), "bind")
                }
            }
            1 -> {
                if (f.mUser.isBound && f.mUser.email.isNotEmpty()) {
                    val context = f.requireContext()
                    context.startActivity(Intent(context, ResetPwdActivity::class.java))
                } else {
                    // Resetting the password needs a bound email, so without one the user is sent
                    // to bind first, the same as code 0.
                    BindEmailOrForgotPwdActivity.start(f.requireContext(), "bind")
                }
            }
            2 -> {
                // The switch mirrors the last account list drawn by setUpBindAccounts, so a
                // checked switch means the provider is already linked and the tap offers to unlink
                // it.
                if (f.binding.facebookSwitch.isChecked) {
                    f.showUnbindConfirm("facebook")
                } else {
                    f.mLoadingDialog.text = f.getString(R.string.account_linking)
                    // The dialog shown here is dismissed only by the fragment's status and cancel
                    // listeners or by the bind event handler.
                    f.mLoadingDialog.show()
                    // Reading value creates the auth manager on first use; the login result comes
                    // back through the listeners installed in onViewCreated.
                    f.snsAuthLazy.value.login(AuthType.AUTH_TYPE_FACEBOOK)
                }
            }
            3 -> {
                if (f.binding.googleSwitch.isChecked) {
                    f.showUnbindConfirm("google")
                } else {
                    f.mLoadingDialog.text = f.getString(R.string.account_linking)
                    f.mLoadingDialog.show()
                    f.snsAuthLazy.value.login(AuthType.AUTH_TYPE_GOOGLE)
                }
            }
            4 -> {
                if (f.binding.lineSwitch.isChecked) {
                    f.showUnbindConfirm("line")
                } else {
                    f.mLoadingDialog.text = f.getString(R.string.account_linking)
                    f.mLoadingDialog.show()
                    f.snsAuthLazy.value.login(AuthType.AUTH_TYPE_LINE)
                }
            }
            else -> f.activity?.onBackPressed()
        }
        // Runs after every branch, including the back navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
