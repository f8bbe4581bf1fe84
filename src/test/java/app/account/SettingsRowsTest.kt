package app.account

import android.view.View
import android.widget.TextView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.login.EmailLoginTest
import net.lorrefen.freenovel.app.settings.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

/** The settings screen from the start: the about page, the language list and clearing the image cache. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsRowsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    @Test fun settingsRowsOpenAboutLanguageAndTheClearCacheQuestion() {
        val settings = EmailLoginTest.openSettings()
        settings.findViewById<View>(R.id.settings_about).performClick()
        EmailLoginTest.next(settings, AboutActivity::class.java)

        settings.findViewById<View>(R.id.account_settings_language).performClick()
        EmailLoginTest.waitFor(1) { false }
        val page = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        assertTrue(page.childFragmentManager.findFragmentByTag("LanguageSelectDialog")!!.isAdded)

        settings.findViewById<View>(R.id.settings_clear_image_cache).performClick()
        EmailLoginTest.waitFor(2) { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(settings.getString(R.string.clear_all_image_cache), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
