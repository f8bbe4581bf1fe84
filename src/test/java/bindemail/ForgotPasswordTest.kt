package bindemail

import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import lj.BookApi
import net.lorrefen.freenovel.app.login.EmailLoginTest
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdActivity
import org.junit.Assert.assertEquals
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
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    @Test fun aMailedCodeSetsANewPassword() {
        val form = EmailLoginTest.emailForm()
        form.btnForgotPwd.performClick()
        val activity = EmailLoginTest.next(EmailLoginTest.login, BindEmailOrForgotPwdActivity::class.java)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BindEmailFragment>().single()

        // The stand-in mails the code by printing it.
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            page.mInputEmailRoot.emailInput.setText("ana@example.org")
            page.mInputEmailRoot.sendButton.performClick()
            EmailLoginTest.waitFor { "email code for ana@example.org is" in printed.toString() }
        } finally {
            System.setOut(out)
        }
        val code = Regex("email code for ana@example.org is (\\d+)").find(printed.toString())!!.groupValues[1]
        EmailLoginTest.waitFor { page.mVerifyCodeRoot.root.visibility == android.view.View.VISIBLE }
        page.mVerifyCodeRoot.editEmailCode.setText(code)
        page.mVerifyCodeRoot.btnContinue.performClick()
        EmailLoginTest.waitFor { page.mSetPwdRoot.root.visibility == android.view.View.VISIBLE }
        page.mSetPwdRoot.editPwd.setText("new-pass1")
        page.mSetPwdRoot.btnComplete.performClick()

        val api = ApiClient(System.getProperty("freenovel.api.url")).create(BookApi::class.java)
        fun token() = runCatching { api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "new-pass1")).blockingGet().token }.getOrNull()
        EmailLoginTest.waitFor { token() != null }
        assertEquals(true, token()?.isNotEmpty())
    }
}
