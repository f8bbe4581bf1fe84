/*
 * Drives the settings screen that EmailLoginTest opens, against the backend it starts once per
 * class. One test visits the about page, its terms, the language dialog and the cache question in
 * turn; the other makes the backend offer a forced update. Slow results are polled with waitFor.
 */
package app.account

import net.lorrefen.freenovel.StartRun
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.dialog2.UpdateVersionDialog
import app.locale.Urls
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.EmailLoginTest
import net.lorrefen.freenovel.app.settings.AboutActivity
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

/** The settings screen from the start: the about page and its terms, the language list and clearing the image cache. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsRowsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    @Test fun settingsRowsOpenAboutLanguageAndTheClearCacheQuestion() {
        val settings = EmailLoginTest.openSettings()
        StartRun.click(settings.findViewById<View>(R.id.settings_about))
        val about = EmailLoginTest.next(settings, AboutActivity::class.java)
        StartRun.click(about.findViewById<View>(R.id.about_terms))
        val terms = EmailLoginTest.next(about, ExternalWebActivity::class.java)
        var web: WebView? = null
        // The page's WebView may not exist yet, so poll until it does.
        EmailLoginTest.waitFor { web = terms.findViewById(R.id.web_view); web != null }
        // Robolectric's shadow keeps the last URL the WebView was asked to load.
        assertEquals(Urls.SERVICE_TERMS, shadowOf(web!!).lastLoadedUrl)

        StartRun.click(settings.findViewById<View>(R.id.account_settings_language))
        // A condition that never holds turns waitFor into a pause, giving the language dialog time
        // to be added.
        EmailLoginTest.waitFor(1) { false }
        // single() fails unless exactly one SettingsFragment is attached.
        val page = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        // The language list is a child fragment of SettingsFragment, under the tag
        // LanguageSelectDialog.
        assertTrue(page.childFragmentManager.findFragmentByTag("LanguageSelectDialog")!!.isAdded)

        StartRun.click(settings.findViewById<View>(R.id.settings_clear_image_cache))
        // The cache question is a platform AlertDialog, so it is found through ShadowAlertDialog,
        // not a fragment manager.
        EmailLoginTest.waitFor(2) { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(settings.getString(R.string.clear_all_image_cache), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** "Check update" while the stand-in offers a forced update: the dialog shows its texts and stays open after "Update". */
    @Test fun aForcedUpdateShowsItsTextsAndStaysOpenAfterUpdate() {
        val settings = EmailLoginTest.openSettings()
        // A version_code of 2 with forced_update 1 makes the check offer a forced update.
        StartRun.backend.versionTips = mapOf("version_code" to 2, "forced_update" to 1)
        try {
            StartRun.click(settings.findViewById<View>(R.id.settings_check_update))
            val page = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            var dialog: UpdateVersionDialog? = null
            EmailLoginTest.waitFor { dialog = page.childFragmentManager.fragments.filterIsInstance<UpdateVersionDialog>().firstOrNull(); dialog?.view != null }
            val view = dialog!!.requireView()
            assertEquals(settings.getString(R.string.version_dia_negative_forced), view.findViewById<TextView>(R.id.negative).text.toString())
            assertEquals(settings.getString(R.string.version_dia_positive), view.findViewById<TextView>(R.id.positive).text.toString())
            StartRun.click(view.findViewById(R.id.positive))
            EmailLoginTest.waitFor(1) { false }
            // The dialog of a forced update stays attached after Update.
            assertTrue(dialog!!.isAdded)
        } finally {
            // Cleared in finally so later tests on the shared backend see no update, even when an
            // assertion fails.
            StartRun.backend.versionTips = mapOf<String, Any>()
        }
    }
}
