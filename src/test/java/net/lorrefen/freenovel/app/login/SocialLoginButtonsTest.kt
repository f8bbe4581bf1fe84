package net.lorrefen.freenovel.app.login

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.login.ui.LoginFragment
import com.facebook.FacebookActivity
import group.deny.snsauth.AuthType
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** The sign-in screen's Google and Facebook buttons, from the start: Mine -> settings -> sign in. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SocialLoginButtonsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @Test fun googleAsksForThePlayServicesUpdate() {
        val login = StartRun().openSignIn()
        StartRun.click(login.findViewById<View>(R.id.login_google))
        // No Play services under Robolectric: with the client id set, the update dialog asks for them.
        // The sign-in screen's own dialog: the main screen behind it may show its pop meanwhile.
        StartRun.waitForTexts({ StartRun.dialogsOf(login).lastOrNull()?.window?.decorView }, "Update available", "A new version is available. Update now?")
        assertFalse(ShadowToast.showedToast("Empty google client Id or No google auth sdk!"))
    }

    /** A Twitter sign-in, run by the screen's sign-in helper as its buttons run the others: the stand-in's failure (code 0) reaches the screen's alert. */
    @Test fun twitterReportsItsFailure() {
        val login = StartRun().openSignIn() as FragmentActivity
        login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().authManager.value.login(AuthType.AUTH_TYPE_TWITTER)
        StartRun.waitForTexts({ StartRun.dialogsOf(login).lastOrNull()?.window?.decorView }, "0")
    }

    @Test fun facebookOpensItsSignInScreen() {
        val login = StartRun().openSignIn()
        StartRun.click(login.findViewById<View>(R.id.login_facebook))
        StartRun.waitFor("Facebook's sign-in screen") { shadowOf(login).peekNextStartedActivityForResult() != null }
        val started = shadowOf(login).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, started.intent.component!!.className)
        // Backing out of it hands the cancel to the SDK's callback without a crash, the screen left open.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.checkNoCrash()
        assertFalse(login.isFinishing)
    }
}
