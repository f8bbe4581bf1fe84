package net.lorrefen.freenovel.app.settings.account

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ana: settings -> account binds her LINE account through the LINE sign-in stand-in, then unbinds it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountBindTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    @Test fun lineIsBoundAndUnboundFromTheAccountSettings() {
        val run = StartRun()
        val account = run.openAccountSettings("ana@example.org", "ana-pass")
        StartRun.waitFor("the LINE row") { account.findViewById<View?>(R.id.link_to_line)?.isShown == true }
        account.findViewById<View>(R.id.link_to_line).performClick()
        StartRun.waitFor("the LINE sign-in") { shadowOf(account).peekNextStartedActivityForResult() != null }
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "ana-line"))
        StartRun.waitFor("LINE shown as bound") { account.findViewById<SwitchCompat>(R.id.line_switch).isChecked }

        // A second tap unbinds it once confirmed (Ana keeps her email to sign in with).
        account.findViewById<View>(R.id.link_to_line).performClick()
        val page = (account as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AccountSettingFragment>().single()
        StartRun.waitFor("the unbind question") { (page.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as UnbindConfirmDialog?)?.view != null }
        (page.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as UnbindConfirmDialog).requireView().findViewById<View>(R.id.btn_confirm).performClick()
        StartRun.waitFor("LINE shown as unbound") { !account.findViewById<SwitchCompat>(R.id.line_switch).isChecked }
    }
}
