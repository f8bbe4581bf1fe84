/*
 * Launches the app and drives it to its Ranking tab, checking the rank tab names, a book whose tap
 * starts the reader with that book's id, and a newest-first list after switching ranks. A second
 * test follows a navigator link instead, which opens the rank's "more" screen with that rank's
 * books. Both tests use the backend that StartRun holds for the class.
 */
package net.lorrefen.freenovel.app.ranking

import navigation.LinkNavigator
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.ranking.more.RankingMoreActivity
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The Ranking tab from the start: its rank tabs, the first rank's books, a book tapped there and another rank's books. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RankingTabTest {
    companion object {
        /**
         * StartRun.backend is read only for its effect; the value itself is not used.
         */
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }


    @Test fun rankingTabShowsTheRanksAndTheMostReadBookWhichOpensTheReader() {
        val main = StartRun().launch() as MainActivity
        main.showTab(2)
        // This is a lambda rather than a value, so each wait and tap looks up the fragment's view
        // afresh, even while it is still null or has been replaced.
        val page = { main.supportFragmentManager.findFragmentByTag("RankingFragment")?.view }
        StartRun.waitForTexts(page, "All", "Most read", "Newest", "Salt and Starlight")

        StartRun.tap(page()!!, "Salt and Starlight")
        // nextStartedActivity takes the intent that Robolectric recorded when the tap started an
        // activity.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, started.component!!.className)
        // The default of 0 makes a missing extra fail this check instead of matching by chance.
        assertEquals(102, started.getIntExtra("book_id", 0))

        // "Newest" lists its books newest first (as many as the screen shows).
        StartRun.tap(page()!!, "Newest")
        val newest = listOf("The Ninth Lantern", "Salt and Starlight", "The Iron Garden", "Winter Court")
        // The check passes once at least two listed titles are visible and they form a prefix of
        // the newest list in order. "The Ninth Lantern", "Salt and Starlight" passes. "Salt and
        // Starlight" alone, or the same two swapped, does not.
        StartRun.waitFor("the newest books") { StartRun.visibleTexts(page()!!).filter { it in newest }.let { it.size > 1 && it == newest.take(it.size) } }
    }

    @Test fun aRankingsMoreLinkShowsThatRanksBooks() {
        val run = StartRun()
        val main = run.launch()
        assertTrue(LinkNavigator().navigate(main, "freenovelapp://navigator/ranking/new?name=Newest", "main_ranking"))
        // openNext gives the activity that main started for the link, which must be the rank's
        // "more" screen.
        val more = run.openNext(main)
        assertTrue(more is RankingMoreActivity)
        StartRun.waitForTexts({ more.window.decorView }, "The Ninth Lantern", "Winter Court")
    }
}
