package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import config.AppConfig
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private lateinit var main: MainActivity
    private var guest = 0

    /** From the start, the sign-in screen: the Mine tab's settings row, then settings' sign-in row. */
    private fun openSignIn(): Activity {
        val run = StartRun()
        main = run.launch() as MainActivity
        guest = AppConfig.userId()
        main.showTab(3)
        StartRun.waitFor("the Mine tab's settings row") { main.findViewById<View?>(R.id.setting) != null }
        main.findViewById<View>(R.id.setting).performClick()
        val settings = run.openNext(main)
        StartRun.waitFor("the sign-in row") { settings.findViewById<View?>(R.id.btn_login) != null }
        settings.findViewById<View>(R.id.btn_login).performClick()
        return run.openNext(settings)
    }

    /** Taps LINE on the sign-in screen [login]; the LINE screen returns [resultCode] with [data]. */
    private fun returnFromLine(login: Activity, resultCode: Int, data: Intent?) {
        login.findViewById<View>(R.id.login_line).performClick()
        StartRun.waitFor("the LINE sign-in") { shadowOf(login).peekNextStartedActivityForResult() != null }
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, resultCode, data)
    }

    /** From the start, signs in with the LINE account of [token]: the user signed in once the sign-in screen closed with its toast. */
    private fun signInWithLine(token: String): Int {
        val login = openSignIn()
        returnFromLine(login, Activity.RESULT_OK, Intent().putExtra("access_token", token).putExtra("user_id", "U-$token"))
        StartRun.waitFor("the sign-in screen closed") { login.isFinishing }
        assertEquals("login successful", ShadowToast.getTextOfLatestToast())
        return AppConfig.userId()
    }

    @Test fun bensLineAccountSignsInAsBenAndAnUnknownOneAsANewUser() {
        assertEquals(2, signInWithLine("ben-line"))
        StartRun.waitForTexts({ main.findViewById(R.id.account_center_header_nick) }, "Ben")
        signOut()
        val user = signInWithLine("new-line-${System.nanoTime()}")
        assertTrue("a new user, not the guest $guest nor Ben: $user", user > 0 && user != guest && user != 2)
    }

    @Test fun aCancelledLineScreenLeavesTheGuestSignedInOnTheSignInScreen() {
        val login = openSignIn()
        returnFromLine(login, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.checkNoCrash()
        assertFalse(login.isFinishing)
        assertEquals(guest, AppConfig.userId())
    }
}
