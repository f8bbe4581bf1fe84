package net.lorrefen.freenovel.app.home.recommend

import android.content.Intent
import android.net.Uri
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.home.more.HomeMoreFragment
import net.lorrefen.freenovel.R

/** A sub-recommend list from the start: a home section's "more" whose link is /recommend/<id>; a book there opens its page. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SubRecommendLinkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    @Test fun aSectionsMoreOpensItsSubRecommendList() {
        val run = StartRun()
        val page = run.openSectionMore("Picks")
        assertTrue(page is SubRecommendActivity)
        val shown = StartRun.waitForTexts({ page.window.decorView }, "The Iron Garden", "The Ninth Lantern")
        assertFalse(shown.contains("Salt and Starlight"))
        StartRun.click(StartRun.findText(page.window.decorView, "The Ninth Lantern")!!)
        assertTrue(run.openNext(page) is BookDetailActivity)
    }

    /** The id the page is built for: a link's /recommend/<digits> wins over the extra; a path that doesn't match keeps it. */
    @Test fun theLinksIdWinsOverTheExtraUnlessThePathDoesNotMatch() {
        fun idFor(link: String): Int {
            val intent = Intent().setData(Uri.parse(link)).putExtra("recommend_id", 7)
            val page = Robolectric.buildActivity(SubRecommendActivity::class.java, intent).create().get()
            page.supportFragmentManager.executePendingTransactions()
            return page.supportFragmentManager.fragments.first { it is SubRecommendFragment }.requireArguments().getInt("recommend_id")
        }
        assertEquals(2, idFor("freenovelapp://navigator/recommend/2"))
        assertEquals(7, idFor("freenovelapp://navigator/recommend/picks"))
    }

    /** A link whose number does not fit an Int opens the page with the extra's id instead of crashing. */
    @Test fun aLinksIdTooLongForAnIntKeepsTheExtra() {
        val intent = Intent().setData(Uri.parse("freenovelapp://navigator/recommend/99999999999")).putExtra("recommend_id", 7)
        val page = Robolectric.buildActivity(SubRecommendActivity::class.java, intent).create().get()
        page.supportFragmentManager.executePendingTransactions()
        assertEquals(7, page.supportFragmentManager.fragments.first { it is SubRecommendFragment }.requireArguments().getInt("recommend_id"))
    }

    /** A recommendation's "more" list shows its books again once the screen turns (its view is made anew). */
    @Test fun theMoreListShowsItsBooksAgainAfterTheScreenTurns() {
        config.AppConfig.init(org.robolectric.RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, HomeMoreFragment().apply { arguments = bundleOf("tj_id" to "7") }).commitNow()
        StartRun.waitForTexts({ host.get().findViewById(android.R.id.content) }, "Salt and Starlight")
        host.recreate()
        StartRun.waitForTexts({ host.get().findViewById(android.R.id.content) }, "Salt and Starlight")
    }
}
