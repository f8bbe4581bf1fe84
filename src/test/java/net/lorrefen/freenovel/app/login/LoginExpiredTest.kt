/*
 * Checks what happens when a signed-in session expires. After sign-in the backend's sessions are
 * expired, and opening tab 3 makes a request that comes back as expired. The app then starts
 * LoginExpiredAlertActivity from the application context and drops the user id to 0. The test
 * builds that activity from the recorded intent and checks the dialog's title and message.
 * Pressing its positive button must start LoginActivity.
 */
package net.lorrefen.freenovel.app.login

import android.content.DialogInterface
import config.AppConfig
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** Signed in as Ana, her sign-in expires on the server: the next request signs her out and shows the login-expired alert. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginExpiredTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @Test fun anExpiredSignInShowsTheAlertWhoseButtonOpensTheSignIn() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        StartRun.backend.expireSessions(1)
        // The Mine tab refreshes the user (user.info), which the stand-in answers "login expired".
        main.showTab(3)
        // The alert is started from the application rather than from main, so it is the
        // application's shadow that records the intent.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StartRun.waitFor("the login-expired alert") { app.peekNextStartedActivity()?.component?.className == LoginExpiredAlertActivity::class.java.name }
        StartRun.waitFor("the sign-out") { AppConfig.userId() == 0 }
        // Robolectric only records started activities, so building this one from the intent is
        // what puts its dialog on screen.
        val alert = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, app.nextStartedActivity).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        StartRun.waitForTexts({ dialog.window!!.decorView }, "Sign-in expired", "Your sign-in has expired")
        StartRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // Idling the looper runs the work the button click queued before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(alert).nextStartedActivity.component?.className)
    }
}
