/*
 * Changes a signed-in user's e-mail through the account screen: the change form takes the current
 * and new addresses, StartRun.mailedCode catches the code sent as the send control is tapped, and
 * the code step's continue button submits it. The change is confirmed by signing in to the API
 * directly with the new address. The old address is then set back on the server in a finally
 * block, so later test classes sign in as before.
 */
package net.lorrefen.freenovel.app.settings.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.email.ChangeEmailFragment
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import lj.BookApi
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ben: settings -> account -> his e-mail row changes his e-mail with a mailed code. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChangeEmailTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    /**
     * Signs out after each test so the next one starts with no user.
     */
    @After fun signOut() = StartRun.signOut()

    @Test fun benChangesHisEmailWithTheMailedCode() {
        val run = StartRun()
        val account = run.openAccountSettings("ben@example.org", "ben-pass")
        StartRun.waitFor("Ben's e-mail on its row") { account.findViewById<TextView?>(R.id.email_name)?.text?.contains("@") == true }
        StartRun.click(account.findViewById<View>(R.id.bind_email))
        // The screen the tap started, cast to reach its fragments.
        val change = run.openNext(account) as FragmentActivity
        // The fragment's view bindings are used only after its view exists.
        StartRun.waitFor("the change form") { change.supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>().singleOrNull()?.view != null }
        val page = change.supportFragmentManager.fragments.filterIsInstance<ChangeEmailFragment>().single()

        page.mInputEmailRoot.currentEmailInput.setText("ben@example.org")
        page.mInputEmailRoot.newEmailInput.setText("ben@new.example")
        // Waits until the send control accepts taps after both addresses are typed.
        StartRun.waitFor("the send button") { page.mInputEmailRoot.sendCodeLayout.isEnabled }
        val code = StartRun.mailedCode("ben@new.example") { StartRun.click(page.mInputEmailRoot.sendCodeLayout) }
        StartRun.waitFor("the code step") { page.mVerifyCodeRoot.root.visibility == View.VISIBLE }
        page.mVerifyCodeRoot.editEmailCode.setText(code)
        StartRun.click(page.mVerifyCodeRoot.btnContinue)
        // A client with no auth header, so the check below is a fresh sign-in.
        val api = ApiClient(System.getProperty("freenovel.api.url")).create(BookApi::class.java)
        StartRun.waitFor("Ben signing in with his new e-mail") {
            // runCatching turns failed sign-ins into retries while the change is still under way.
            runCatching { api.loginWithEmail(AuthEmailModel(email = "ben@new.example", password = "ben-pass")).blockingGet() }.isSuccess
        }
        try {
            // The screen closes and the app keeps the new e-mail.
            StartRun.waitFor("the change screen closed, the new e-mail kept") { change.isFinishing && config.AppConfig.currentUser()?.email == "ben@new.example" }
        } finally {
            // Ben's e-mail goes back for the test classes that follow.
            val client = ApiClient(System.getProperty("freenovel.api.url"))
            val ben = client.create(BookApi::class.java)
            client.mHeaderInterceptor.header = "Bearer " + ben.loginWithEmail(AuthEmailModel(email = "ben@new.example", password = "ben-pass")).blockingGet().token
            // Restores the address: signed in with the new one, the client asks for a bind code
            // for the old one and sets it with that code.
            ben.setEmail("ben@example.org", StartRun.mailedCode("ben@example.org") { ben.sendEmailCode("ben@example.org", "bind").blockingGet() }).blockingGet()
        }
    }
}
