/*
 * Hosts the password-reset flow, using the same pattern as the change-email screen, but with
 * ResetPwdFragment and the view model's state property. Back closes the screen only when that
 * state is INPUT_EMAIL; otherwise it goes back to that step.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.settings.email.EmailViewModel
import app.settings.email.ResetPwdFragment
import app.account.ViewModelFactory

class ResetPwdActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var mViewModel: EmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, ViewModelFactory(3)).get(EmailViewModel::class)
        // Only on first creation; after recreation the restored fragment is reused rather than
        // added twice.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, ResetPwdFragment())
        }
    }

    override fun onBackPressed() {
        when (mViewModel.state.value) {
            EmailState.INPUT_EMAIL -> {
                super.onBackPressed()
            }
            else -> mViewModel.state.value = EmailState.INPUT_EMAIL
        }
    }
}
