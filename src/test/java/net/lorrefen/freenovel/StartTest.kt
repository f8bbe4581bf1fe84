/*
 * Drives the app's start under Robolectric: the launcher intent through the splash to
 * MainActivity, the intents that reach MainActivity directly, and the privacy agreement on a fresh
 * install. Each test builds its own activities. StartRun.backend is read before launching, and the
 * main looper is idled after each intent so that posted work has run before the test checks
 * anything.
 */
package net.lorrefen.freenovel

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.locale.Urls
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.splash.PrivacyAgreementDialog
import net.lorrefen.freenovel.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The app's start: from the launcher intent through the splash to the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartTest {
    @Test fun launcherIntentGoesThroughTheSplashToTheMainScreenOnItsDefaultTab() {
        // The value is discarded, so this line only causes the read of StartRun.backend to happen
        // before any activity starts.
        StartRun.backend
        val run = StartRun()
        val main = run.launch() as MainActivity
        assertEquals(listOf(SplashActivity::class.java, MainActivity::class.java), run.opened.map { it.get().javaClass })
        // The splash is first in the opened list and must be finishing once it has handed over to
        // MainActivity.
        assertTrue(run.opened.first().get().isFinishing)
        assertEquals(MainActivity.DEFAULT_INDEX, main.mBinding.navigation.currentSelectedPosition)
        assertEquals(listOf("Library", "Featured", "Ranking", "Mine"), StartRun.visibleTexts(main.mBinding.navigation))
        // The Featured tab shows the stand-in's channels and, on its home page, its books.
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment")!!
        // This is a lambda so that each poll reads the Featured view again; it passes only when
        // the channel names and the book title are all shown.
        val shown = { StartRun.visibleTexts(featured.requireView()).containsAll(listOf("Male", "Female", "Salt and Starlight")) }
        StartRun.waitFor(15, shown)
        // This checks again after the wait, with the shown texts as the failure message.
        assertTrue(StartRun.visibleTexts(featured.requireView()).toString(), shown())
    }

    @Test fun homeAndNavigatorIntentsReachTheMainScreenAndPickTheTab() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app, and the name is null when no activity matches.
        fun target(intent: Intent) = app.packageManager.resolveActivity(intent.setPackage(app.packageName), 0)?.activityInfo?.name
        fun navigator(path: String) = Intent("elritix.intent.action.NAVIGATION", Uri.parse("freenovelapp://navigator/$path"))
            .addCategory(Intent.CATEGORY_DEFAULT)
        assertEquals(MainActivity::class.java.name, target(Intent("open.page.HOME").addCategory(Intent.CATEGORY_DEFAULT)))
        assertEquals(MainActivity::class.java.name, target(navigator("home")))
        // The navigator intent resolves by path: home reaches MainActivity, but tagbooks reaches
        // no activity in the app.
        assertNull(target(navigator("tagbooks")))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // Each path is also the assertion message. Home comes after ranking, so landing on
        // DEFAULT_INDEX shows a real switch rather than a tab left over from the start.
        for ((path, tab) in listOf("library" to 0, "mine" to 3, "ranking" to 2, "home" to MainActivity.DEFAULT_INDEX)) {
            controller.newIntent(navigator(path))
            // Handling the new intent may post work, and idling runs it before the tab is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(path, tab, main.mBinding.navigation.currentSelectedPosition)
        }
    }

    @Test fun thePrivacyAgreementShowsUntilItIsAccepted() {
        // A fresh install: no agreement kept from an earlier class's start (the splash reads the default store).
        com.tencent.mmkv.MMKV.defaultMMKV().remove("privacy_switch")
        fun agreement(): Any? {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The dialog sits in the child manager of the splash's first fragment; null means it
            // was not shown.
            return splash.supportFragmentManager.fragments.first().childFragmentManager.findFragmentByTag("PrivacyAgreementDialog")
        }
        // Its text links the terms and the privacy policy; a tapped link opens its page.
        val dialog = agreement() as PrivacyAgreementDialog
        val desc = dialog.requireDialog().findViewById<TextView>(R.id.privacy_desc)
        val text = desc.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).toList()
        assertFalse(text.toString(), "%1\$s" in text)
        assertEquals(listOf("Terms of Service", "Privacy Policy"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        // nextStartedActivity takes each started activity off the queue, so each entry belongs to
        // its own link, or is null if that click started nothing.
        val opened = links.map { it.onClick(desc); shadowOf(dialog.requireActivity()).nextStartedActivity?.dataString }
        assertEquals(listOf(Urls.SERVICE_TERMS, Urls.PRIVACY_POLICY), opened)
        // A full run through the start must leave the agreement accepted, so a new splash shows no
        // dialog.
        StartRun().launch()
        assertNull(agreement())
    }
}
