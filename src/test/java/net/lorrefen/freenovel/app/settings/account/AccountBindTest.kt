package net.lorrefen.freenovel.app.settings.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import bindemail.BindEmailFragment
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

/** Settings -> account: Ana binds her LINE account through the LINE sign-in stand-in (Ben's is refused), then unbinds it; a guest keeps its only link and binds an e-mail. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountBindTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    /** Signs in to the LINE account of [token] from the account settings [account], as its LINE row asks. */
    private fun signInToLine(account: Activity, token: String) {
        StartRun.waitFor("the LINE row") { account.findViewById<View?>(R.id.link_to_line)?.isShown == true }
        StartRun.click(account.findViewById<View>(R.id.link_to_line))
        StartRun.waitFor("the LINE sign-in") { shadowOf(account).peekNextStartedActivityForResult() != null }
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("access_token", token))
    }

    /** Binds the LINE account of [token] from the account settings [account]. */
    private fun bindLine(account: Activity, token: String) {
        signInToLine(account, token)
        StartRun.waitFor("LINE shown as bound") { account.findViewById<SwitchCompat>(R.id.line_switch).isChecked }
    }

    @Test fun lineIsBoundAndUnboundFromTheAccountSettings() {
        val run = StartRun()
        val account = run.openAccountSettings("ana@example.org", "ana-pass")
        // Ben's LINE account is refused: the message tells why, and LINE stays unbound.
        signInToLine(account, "ben-line")
        StartRun.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "this account is bound to another user" }
        assertFalse(account.findViewById<SwitchCompat>(R.id.line_switch).isChecked)
        bindLine(account, "ana-line")

        // A second tap unbinds it once confirmed (Ana keeps her email to sign in with); the question tells what it asks.
        StartRun.click(account.findViewById<View>(R.id.link_to_line))
        val page = (account as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AccountSettingFragment>().single()
        StartRun.waitFor("the unbind question") { (page.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as UnbindConfirmDialog?)?.view != null }
        val question = (page.childFragmentManager.findFragmentByTag("UnbindConfirmDialog") as UnbindConfirmDialog).requireView()
        for (id in listOf(R.id.title, R.id.des, R.id.btn_cancel, R.id.btn_confirm)) assertTrue(question.findViewById<TextView>(id).text.isNotBlank())
        StartRun.click(question.findViewById<View>(R.id.btn_confirm))
        StartRun.waitFor("LINE shown as unbound") { !account.findViewById<SwitchCompat>(R.id.line_switch).isChecked }
    }

    @Test fun anAppleAccountBoundElsewhereShowsOnceTheListComesAgain() {
        val run = StartRun()
        val account = run.openAccountSettings("ana@example.org", "ana-pass")
        // Ana has no Apple account bound as the screen opens: its row is hidden.
        StartRun.waitFor("the Apple row hidden") { account.findViewById<View>(R.id.link_to_apple).visibility == View.GONE }
        // She then signs in with Apple on another device, and binds LINE here: the list fetched again shows both.
        val client = com.elritix.data.network.ApiClient(System.getProperty("freenovel.api.url"))
        val api = client.create(lj.BookApi::class.java)
        client.mHeaderInterceptor.header = "Bearer " + api.loginWithEmail(com.elritix.data.network.request.AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet().token
        api.bindAccount(mapOf("sns_platform" to "apple", "access_token" to "ana-apple")).blockingGet()
        try {
            bindLine(account, "ana-line")
            assertTrue(account.findViewById<View>(R.id.link_to_apple).isShown)
            assertTrue(account.findViewById<SwitchCompat>(R.id.apple_switch).isChecked)
        } finally {
            // The stand-in is shared by the tests that follow.
            for (site in listOf("apple", "line")) runCatching { api.cancelSns(com.elritix.data.network.request.SnsModel(site)).blockingGet() }
        }
    }

    @Test fun theBoundAccountsStayShownWhenTheScreenIsMadeAnew() {
        val run = StartRun()
        val account = run.openAccountSettings("ana@example.org", "ana-pass")
        StartRun.waitFor("the Apple row hidden") { account.findViewById<View>(R.id.link_to_apple).visibility == View.GONE }
        // Turned, the screen is made anew on the same view model: it shows the list already fetched.
        val turned = run.opened.last().recreate().get()
        StartRun.waitFor("the Apple row hidden again") { turned.findViewById<View>(R.id.link_to_apple).visibility == View.GONE }
    }

    @Test fun aGuestKeepsItsOnlyLinkThenBindsAnEmailWithAMailedCode() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        val guest = AppConfig.userId()
        main.showTab(3)
        StartRun.waitFor("the Mine tab's settings row") { main.findViewById<View?>(R.id.setting) != null }
        StartRun.click(main.findViewById<View>(R.id.setting))
        val settings = run.openNext(main)
        StartRun.waitFor("the account row") { settings.findViewById<View?>(R.id.account_settings)?.isShown == true }
        StartRun.click(settings.findViewById<View>(R.id.account_settings))
        val account = run.openNext(settings)
        bindLine(account, "guest-line-$guest")
        // With no e-mail, its only link stays: the tip says why.
        StartRun.click(account.findViewById<View>(R.id.link_to_line))
        assertEquals("Link an email or another account before you unlink this one", ShadowToast.getTextOfLatestToast())

        StartRun.click(account.findViewById<View>(R.id.bind_email))
        val bind = run.openNext(account) as FragmentActivity
        val page = bind.supportFragmentManager.fragments.filterIsInstance<BindEmailFragment>().single()
        val email = "guest$guest@example.org"
        val code = StartRun.mailedCode(email) { page.mInputEmailRoot.emailInput.setText(email); StartRun.click(page.mInputEmailRoot.sendButton) }
        StartRun.typeCodeAndPassword(page.mVerifyCodeRoot, page.mSetPwdRoot, code, "guest-pass1")
        StartRun.waitFor("the screen closed, the guest keeping the e-mail") { bind.isFinishing && AppConfig.currentUser()?.email == email }
        assertEquals(guest, AppConfig.userId())
    }
}
