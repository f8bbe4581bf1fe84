/*
 * Drives the language change end to end under Robolectric. A user signs in, goes from the fourth
 * tab's setting row to the language row, picks Português in the language dialog and saves. The
 * test then checks the locale of the next screen opened and the process default locale. Last, it
 * reads the user.info endpoint with its own token and waits for "pt-PT" there. AppConfig.LANG, the
 * default Locale and the session are process-wide, so restore puts them back after each test for
 * the classes that run later.
 */
package net.lorrefen.freenovel.app.language

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import config.AppConfig
import java.util.Locale
import lj.BookApi
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Signed in as Ana: settings, language, Português; the app takes the locale and the stand-in keeps it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LanguageSelectTest {
    companion object {
        /**
         * Only the read of StartRun.backend happens here and its value is dropped, so whatever
         * this sets up comes from that getter, once before the class.
         */
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    /**
     * JUnit builds a new instance for each test, so these capture the values from before the test
     * changes them.
     */
    private val lang = AppConfig.LANG
    private val default = Locale.getDefault()

    @After fun restore() {
        AppConfig.LANG = lang
        Locale.setDefault(default)
        StartRun.signOut()
    }

    @Test fun aPickedLanguageIsAppliedAndSent() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        // Tab index 3 holds the setting row; the row is built later, hence the wait that follows.
        main.showTab(3)
        StartRun.waitFor("the settings row") { main.findViewById<View?>(R.id.setting) != null }
        StartRun.click(main.findViewById<View>(R.id.setting))
        val settings = run.openNext(main) as FragmentActivity
        StartRun.waitFor("the language row") { settings.findViewById<View?>(R.id.account_settings_language) != null }
        StartRun.click(settings.findViewById<View>(R.id.account_settings_language))
        // The dialog sits in some fragment's child manager, so each fragment is searched and the
        // first match wins; this returns null until the dialog is added.
        fun dialog() = settings.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("LanguageSelectDialog") as DialogFragment? }
        StartRun.waitFor("the language dialog") { dialog()?.view != null }
        val view = dialog()!!.requireView()
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.language_select_list)
        // RecyclerView creates views only for rows on screen, so scrolling to the last row is what
        // lets visibleTexts find entries near the end of the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        StartRun.waitFor("the languages listed") { "Português" in StartRun.visibleTexts(view) }
        StartRun.tap(view, "Português")
        StartRun.click(view.findViewById<View>(R.id.btn_save))
        // As on a device, the main looper runs what the tap queued (the language broadcast to BaseConfigActivity.localeReceiver) before the next touch.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        // The save closes settings, so its finishing marks that the choice was handled before
        // settings is opened again.
        StartRun.waitFor("the settings closed") { settings.isFinishing }
        // The next screen built on BaseConfigActivity comes up in the chosen locale.
        StartRun.waitFor("the settings opened again") {
            StartRun.click(main.findViewById<View>(R.id.setting))
            org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
        }
        val again = run.openNext(main)
        // Both the new screen's configuration and Locale.getDefault() are expected to be
        // Portuguese (Portugal).
        assertEquals(Locale("pt", "PT"), again.resources.configuration.locales[0])
        assertEquals(Locale("pt", "PT"), Locale.getDefault())
        val url = System.getProperty("freenovel.api.url")
        // A fresh email login gives a token that does not depend on the app's client or its
        // session.
        val token = ApiClient(url).create(BookApi::class.java).loginWithEmail(AuthEmailModel(email = "ana@example.org", password = "ana-pass")).blockingGet().token
        // trimEnd drops a trailing slash so the path is not joined as "//v1".
        fun info() = OkHttpClient().newCall(Request.Builder().url(url.trimEnd('/') + "/v1/user.info").header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // Sending may lag behind the save, so the body is polled until it contains "pt-PT".
        StartRun.waitFor("the language sent") { "pt-PT" in info() }
    }
}
