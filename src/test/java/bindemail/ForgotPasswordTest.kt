/*
 * Walks the e-mail login form's forgot-password flow under Robolectric, then confirms the new
 * password with a direct login. mailedCode redirects System.out while a lambda runs and pulls the
 * code out of the backend's printed line. The test fills three sections of one BindEmailFragment
 * in order: the e-mail, the code, then the password. It waits for each section to become visible
 * before typing into it. restorePassword runs the same reset through BookApi after each test, so
 * classes that share the backend still find the old password.
 */
package bindemail

import net.lorrefen.freenovel.StartRun
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import lj.BookApi
import net.lorrefen.freenovel.app.login.EmailLoginTest
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The email form's "forgot password": mail a code, enter it, set a new password, then sign in with it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ForgotPasswordTest {
    companion object {
        /**
         * Delegates to EmailLoginTest.backend, so both classes share the same backend setup.
         */
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    /** The code that the stand-in mails to Ana (it prints it) once [send] asks for one. */
    private fun mailedCode(send: () -> Unit): String {
        // The real stream is kept so the finally block can put it back even if send or the wait
        // throws.
        val out = System.out
        val printed = ByteArrayOutputStream()
        // Autoflush is on so each printed line reaches the buffer at once and the wait can see it.
        System.setOut(PrintStream(printed, true))
        try {
            send()
            // The code is sent asynchronously, so the line is polled for before output is
            // restored.
            EmailLoginTest.waitFor { "email code for ana@example.org is" in printed.toString() }
        } finally {
            System.setOut(out)
        }
        // find takes the first match, so the earliest code printed during the capture wins; !!
        // throws if the phrase has no digits after it.
        return Regex("email code for ana@example.org is (\\d+)").find(printed.toString())!!.groupValues[1]
    }

    /** Ana's password goes back to ana-pass through the same reset: the stand-in is shared by the test classes that follow. */
    @After fun restorePassword() {
        val api = ApiClient(System.getProperty("freenovel.api.url")).create(BookApi::class.java)
        val code = mailedCode { api.sendEmailCode("ana@example.org", "2").blockingGet() }
        api.setEmailPassword("ana@example.org", "ana-pass", code, "2", "0").blockingGet()
    }

    @Test fun aMailedCodeSetsANewPassword() {
        val form = EmailLoginTest.emailForm()
        StartRun.click(form.btnForgotPwd)
        val activity = EmailLoginTest.next(EmailLoginTest.login, BindEmailOrForgotPwdActivity::class.java)
        // The forgot-password screen uses BindEmailFragment; single() throws unless exactly one is
        // attached.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BindEmailFragment>().single()

        // Both the typing and the click happen inside the capture, so the code printed in answer
        // to them is caught.
        val code = mailedCode {
            page.mInputEmailRoot.emailInput.setText("ana@example.org")
            StartRun.click(page.mInputEmailRoot.sendButton)
        }
        // The code section only becomes VISIBLE after the send succeeds; typing into it earlier
        // would be lost or rejected.
        EmailLoginTest.waitFor { page.mVerifyCodeRoot.root.visibility == android.view.View.VISIBLE }
        page.mVerifyCodeRoot.editEmailCode.setText(code)
        StartRun.click(page.mVerifyCodeRoot.btnContinue)
        EmailLoginTest.waitFor { page.mSetPwdRoot.root.visibility == android.view.View.VISIBLE }
        page.mSetPwdRoot.editPwd.setText("new-pass1")
        StartRun.click(page.mSetPwdRoot.btnComplete)

        val api = ApiClient(System.getProperty("freenovel.api.url")).create(BookApi::class.java)
        // Any failure, such as a 401 while the old password still holds, gives null instead of
        // throwing.
        fun token() = runCatching { api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "new-pass1")).blockingGet().token }.getOrNull()
        // The reset completes asynchronously, so the login is retried until the new password is
        // accepted.
        EmailLoginTest.waitFor { token() != null }
        // A null token gives null, which does not equal true, so a missing token also fails here.
        assertEquals(true, token()?.isNotEmpty())
        // The screen closes on it.
        EmailLoginTest.waitFor { activity.isFinishing }
        assertEquals(true, activity.isFinishing)
    }
}
