/*
 * Signs in through StartRun with an email and password, opens settings, taps sign-out, and answers
 * the notice found by its tag under SettingsFragment. It then waits until AppConfig holds no user
 * and settings is finishing.
 */
package app.account

import android.view.View
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ana: the settings' sign-out row asks about binding first, then signs her out and closes settings. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignOutTest {
    companion object {
        /**
         * Reading StartRun.backend makes sure it exists before any test in the class runs.
         */
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    /**
     * Signs out after the test, pass or fail, so later tests start signed out.
     */
    @After fun signOut() = StartRun.signOut()

    @Test fun signOutRowAsksThenSignsOut() {
        val run = StartRun()
        val settings = run.openSettings("ana@example.org", "ana-pass")
        // The row may not be shown as soon as settings opens, so the click waits for it.
        StartRun.waitFor("the sign-out row") { settings.findViewById<View?>(R.id.settings_logout)?.isShown == true }
        StartRun.click(settings.findViewById<View>(R.id.settings_logout))
        val page = (settings as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        StartRun.waitFor("the bind-account notice") { (page.childFragmentManager.findFragmentByTag("BindAccountNoticeDialog") as BindAccountDialog?)?.view != null }
        val notice = (page.childFragmentManager.findFragmentByTag("BindAccountNoticeDialog") as BindAccountDialog).requireView()
        // It tells what it asks: its title, text and both answers.
        for (id in listOf(R.id.title, R.id.des, R.id.btn_cancel, R.id.btn_confirm)) assertTrue(notice.findViewById<android.widget.TextView>(id).text.isNotBlank())
        // btn_cancel is the answer that signs out here; BindAccountDialogTest expects it to report
        // onConfirm.
        StartRun.click(notice.findViewById<View>(R.id.btn_cancel))
        // A userId of 0 is what this test takes as nobody signed in.
        StartRun.waitFor("the sign-out, closing settings") { AppConfig.userId() == 0 && settings.isFinishing }
    }
}
