/*
 * Hosts the change-email flow: it gets an activity-scoped EmailViewModel and adds
 * ChangeEmailFragment to the content view on first creation. Back presses read the view model's
 * stateLiveData and finish the screen only from the INPUT_EMAIL step.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.email.ChangeEmailFragment
import app.email.EmailViewModel
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.account.ViewModelFactory

class ChangeEmailActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var mViewModel: EmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, ViewModelFactory(2)).get(EmailViewModel::class)
        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, ChangeEmailFragment())
        }
    }

    override fun onBackPressed() {
        when (mViewModel.stateLiveData.value) {
            EmailState.INPUT_EMAIL -> {
                super.onBackPressed()
            }
            else -> {
                mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
            }
        }
    }
}
