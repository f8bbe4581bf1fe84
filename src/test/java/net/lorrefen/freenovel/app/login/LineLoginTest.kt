package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.login.ui.LoginFragment
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** Sign-in with LINE from the start: Mine -> settings -> sign in -> LINE, the LINE screen's result handed back as it returns. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LineLoginTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    private lateinit var run: StartRun
    private var guest = 0

    /** From the start, the sign-in screen: the Mine tab's settings row, then settings' sign-in row. */
    private fun openSignIn(): Activity {
        run = StartRun()
        return run.openSignIn().also { guest = AppConfig.userId() }
    }

    private fun page(login: Activity) = (login as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single()

    /** Taps LINE on the sign-in screen [login]; the LINE screen returns [resultCode] with [data]. */
    private fun returnFromLine(login: Activity, resultCode: Int, data: Intent?) {
        StartRun.click(login.findViewById<View>(R.id.login_line))
        StartRun.waitFor("the LINE sign-in") { shadowOf(login).peekNextStartedActivityForResult() != null }
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, resultCode, data)
    }

    /** The LINE screen's result for the account of [token]. */
    private fun lineAccount(token: String) = Intent().putExtra("access_token", token).putExtra("user_id", "U-$token")

    /** On the sign-in screen [login], signs in with the LINE account of [token]: the user signed in once the screen closed with its toast. */
    private fun signInWithLine(login: Activity, token: String): Int {
        returnFromLine(login, Activity.RESULT_OK, lineAccount(token))
        StartRun.waitFor("the sign-in screen closed") { login.isFinishing }
        assertEquals("login successful", ShadowToast.getTextOfLatestToast())
        return AppConfig.userId()
    }

    @Test fun bensLineAccountSignsInAsBenWhoIsWelcomedBackOnTheSignInScreen() {
        val login = openSignIn()
        StartRun.waitFor("the greeting") { page(login).binding.loginDes.text.toString() == "Hi" }
        assertEquals(View.GONE, page(login).binding.loginHistory.visibility)
        assertEquals(2, signInWithLine(login, "ben-line"))
        val (main, settings) = run.opened.map { it.get() }.takeLast(3)
        StartRun.waitForTexts({ main.findViewById(R.id.account_center_header_nick) }, "Ben")

        // Opened again on this device, the sign-in screen greets him back with his last sign-in method, LINE.
        StartRun.click(settings.findViewById<View>(R.id.btn_login))
        val again = page(run.openNext(settings))
        StartRun.waitFor("the welcome back") { again.binding.loginDes.text.toString() == "Welcome back" }
        assertEquals(View.VISIBLE, again.binding.loginHistory.visibility)
        val line = ResourcesCompat.getDrawable(again.resources, R.drawable.ic_login_history_line, null)!!
        assertEquals(line.constantState, again.binding.loginHistory.compoundDrawables[2].constantState)
    }

    @Test fun anUnknownLineAccountSignsInAsANewUser() {
        val user = signInWithLine(openSignIn(), "new-line-${System.nanoTime()}")
        assertTrue("a new user, not the guest $guest nor Ben: $user", user > 0 && user != guest && user != 2)
    }

    @Test fun aCancelledOrRefusedLineSignInLeavesTheGuestOnTheSignInScreen() {
        val login = openSignIn()
        returnFromLine(login, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.checkNoCrash()
        assertFalse(login.isFinishing)

        // A token the server refuses: its message is shown and the loading dialog goes.
        returnFromLine(login, Activity.RESULT_OK, lineAccount(""))
        StartRun.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "sns_platform and a token are required" }
        assertSame(page(login).mLoadingDialog, StartRun.dialogsOf(login).last())
        assertFalse(page(login).mLoadingDialog.isShowing)
        assertFalse(login.isFinishing)
        assertEquals(guest, AppConfig.userId())
    }
}
