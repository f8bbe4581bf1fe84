/*
 * Drives the account settings' reset-password screen under Robolectric, then checks the new
 * password by signing in through BookApi directly. The test signs in to account settings and waits
 * for the e-mail row. It follows the reset link into a FragmentActivity and finds its one
 * ResetPwdFragment. A wrong name must raise a toast, while the right one mails a code that
 * StartRun.mailedCode captures. restore runs after each test and sets the old password back with a
 * freshly mailed code, because later test classes use the same backend and sign in with it.
 */
package app.settings.email

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import lj.BookApi
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** Signed in as Ana: settings -> account -> reset password, with the code mailed to her e-mail. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ResetPwdTest {
    companion object {
        /**
         * StartRun.backend is read only for the side effect of the access, once before the class's
         * tests; the value is discarded.
         */
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    /**
     * This is a getter, so each use builds a new ApiClient from the freenovel.api.url system
     * property, read at call time rather than when the class loads.
     */
    private val api get() = ApiClient(System.getProperty("freenovel.api.url")).create(BookApi::class.java)

    /** Ana's password goes back to ana-pass: the stand-in is shared by the test classes that follow. */
    @After fun restore() {
        StartRun.signOut()
        // blockingGet finishes the request inside the lambda, so the code is produced while
        // mailedCode is capturing it.
        val code = StartRun.mailedCode("ana@example.org") { api.sendEmailCode("ana@example.org", "2").blockingGet() }
        api.setEmailPassword("ana@example.org", "ana-pass", code, "2", "0").blockingGet()
    }

    @Test fun anaConfirmsHerEmailAndSetsANewPasswordWithTheMailedCode() {
        val run = StartRun()
        val account = run.openAccountSettings("ana@example.org", "ana-pass")
        StartRun.waitFor("Ana's e-mail on its row") { account.findViewById<TextView?>(R.id.email_name)?.text?.contains("@") == true }
        StartRun.click(account.findViewById<View>(R.id.email_reset_password))
        val reset = run.openNext(account) as FragmentActivity
        // singleOrNull gives null for zero or several ResetPwdFragments, so the wait goes on until
        // exactly one exists and has a view.
        StartRun.waitFor("the reset form") { reset.supportFragmentManager.fragments.filterIsInstance<ResetPwdFragment>().singleOrNull()?.view != null }
        val page = reset.supportFragmentManager.fragments.filterIsInstance<ResetPwdFragment>().single()
        // The suffix is filled in asynchronously from the account's domain, so only the part
        // before it is typed below.
        StartRun.waitFor("her e-mail's domain") { page.mInputEmailRoot.emailSuffix.text.toString() == "@example.org" }

        // Only her own e-mail's name sends a code.
        page.mInputEmailRoot.emailInput.setText("ben")
        StartRun.click(page.mInputEmailRoot.sendCodeButton)
        // ShadowToast reports the latest toast, so the check comes straight after the click that
        // raises it.
        assertEquals(reset.getString(R.string.email_enter_email_incorrect), ShadowToast.getTextOfLatestToast())

        page.mInputEmailRoot.emailInput.setText("ana")
        // The click is made inside mailedCode so the code sent in answer to it is caught.
        val code = StartRun.mailedCode("ana@example.org") { StartRun.click(page.mInputEmailRoot.sendCodeButton) }
        StartRun.typeCodeAndPassword(page.mVerifyCodeRoot, page.mSetPwdRoot, code, "new-pass1")
        StartRun.waitFor("the reset screen closing") { reset.isFinishing }
        // runCatching turns a failed login into isSuccess false, so a rejected password fails the
        // assertion instead of throwing.
        assertEquals(true, runCatching { api.loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "new-pass1")).blockingGet() }.isSuccess)
    }
}
