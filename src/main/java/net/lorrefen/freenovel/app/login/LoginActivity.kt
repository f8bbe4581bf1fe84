/*
 * Hosts the login flow in the content view. It starts on LoginFragment, swaps in
 * EmailLoginFragment when LoginActivityViewModel asks for it, and closes when the view model's
 * finish signal fires. Only the email step is added to the back stack.
 */
package net.lorrefen.freenovel.app.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import androidx.lifecycle.ViewModelProvider
import app.login.ui.EmailLoginFragment
import app.login.ui.LoginActivityViewModel
import app.login.ui.LoginFragment

import net.lorrefen.freenovel.BaseActivity

@SensorsDataIgnoreTrackAppViewScreen
class LoginActivity : BaseActivity() {

    override fun onBackPressed() {
        // Pops only when there are two or more entries; with one or none, the default back
        // handling runs.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the shown fragment, so adding
        // LoginFragment again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginFragment(), null)
                .commit()
        }
        // Held in this activity's store, so it survives configuration changes; the observers below
        // follow this activity's lifecycle.
        val navigation = ViewModelProvider(this)[LoginActivityViewModel::class.java]
        navigation.finish.observe(this) { finish() }
        navigation.gotoLoginWithEmail.observe(this) {
            // Handled once: the request is cleared so a recreated activity does not open it again.
            if (it == null) return@observe
            navigation.gotoLoginWithEmail.value = null
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, EmailLoginFragment(), null)
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        const val STATE_INIT = 0

        /**
         * Explicit intent for this activity with no extras; startActivity launches it from the
         * caller's context.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        fun startActivity(context: Context) {
            context.startActivity(getStartIntent(context))
        }
    }
}
