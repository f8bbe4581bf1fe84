package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.login.ui.LoginFragment
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The sign-in screen greets a guest plainly and Ben back after his LINE sign-in; a LINE sign-in the server refuses is told and leaves the guest signed in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginHistoryTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    private val run = StartRun()

    /** From the start: Mine tab -> settings -> sign-in row; the settings and the sign-in screen. */
    private fun openSignIn(): Pair<Activity, LoginFragment> {
        val main = run.launch() as MainActivity
        main.showTab(3)
        StartRun.waitFor("the Mine tab's settings row") { main.findViewById<View?>(R.id.setting) != null }
        main.findViewById<View>(R.id.setting).performClick()
        val settings = run.openNext(main)
        StartRun.waitFor("the sign-in row") { settings.findViewById<View?>(R.id.btn_login) != null }
        settings.findViewById<View>(R.id.btn_login).performClick()
        val login = run.openNext(settings) as FragmentActivity
        return settings to login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
    }

    /** Taps LINE on [page] and returns from the LINE screen with [token] for its user [userId]. */
    private fun signInWithLine(page: LoginFragment, token: String, userId: String) {
        page.binding.loginLine.performClick()
        val login = page.requireActivity()
        StartRun.waitFor("the LINE sign-in") { shadowOf(login).peekNextStartedActivity()?.component?.className?.endsWith("LineAuthenticationActivity") == true }
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK,
            Intent().putExtra("access_token", token).putExtra("user_id", userId))
    }

    @Test fun welcomesBenBackAfterHisLineSignIn() {
        val (settings, page) = openSignIn()
        StartRun.waitFor("the greeting") { page.binding.loginDes.text.toString() == "Hi" }
        assertEquals(View.GONE, page.binding.loginHistory.visibility)

        signInWithLine(page, "ben-line", "U-ben")
        StartRun.waitFor("Ben signed in, the screen closed") { AppConfig.userId() == 2 && page.requireActivity().isFinishing }
        // Back on the settings, signed in, he taps its sign-in row again.
        settings.findViewById<View>(R.id.btn_login).performClick()
        val again = (run.openNext(settings) as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()
        StartRun.waitFor("the welcome back") { again.binding.loginDes.text.toString() == "Welcome back" }
        assertEquals(View.VISIBLE, again.binding.loginHistory.visibility)
        val line = ResourcesCompat.getDrawable(again.resources, R.drawable.ic_login_history_line, null)!!
        assertEquals(line.constantState, again.binding.loginHistory.compoundDrawables[2].constantState)
    }

    @Test fun aLineSignInTheServerRefusesIsToldAndTheScreenStays() {
        val (_, page) = openSignIn()
        val guest = AppConfig.userId()
        signInWithLine(page, "", "U-none")
        StartRun.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "sns_platform and a token are required" }
        assertSame(page.mLoadingDialog, ShadowDialog.getLatestDialog())
        assertFalse(page.mLoadingDialog.isShowing)
        assertFalse(page.requireActivity().isFinishing)
        assertEquals(guest, AppConfig.userId())
    }
}
