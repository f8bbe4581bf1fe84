/*
 * Signs a test account in, opens the reader at a given book and chapter, and checks how paid
 * chapters behave. The unlock sheet names the chapter and its price, and its button spends coins.
 * Too few coins leave the chapter locked, and the sheet's link leads to the rewards screen. A
 * chapter bought beforehand opens without a second charge, and membership or an active ad-free
 * time turns the reader's ads off. Remote calls go straight to the book API on the io scheduler to
 * set up or check balances and ordered chapters.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog
import net.lorrefen.freenovel.app.rewards.RewardsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** From the start, a paid chapter in the reader: the unlock sheet buys it with coins from the stand-in; the coin, VIP and ad-free rules the reader keeps. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class UnlockChapterTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    @After fun signOut() = StartRun.signOut()

    /**
     * Runs call on the io scheduler and blocks the test until it returns. The cast assumes
     * remoteApi.b is the BookApi.
     */
    private fun <T : Any> remote(call: (lj.BookApi) -> T): T =
        Single.fromCallable { call(config.AppConfig.dataStore().remoteApi.b as lj.BookApi) }.subscribeOn(Schedulers.io()).blockingGet()

    private fun pages(fragment: ReaderFragmentNew, chapterId: Int) = fragment.pageAdapter().pages.filterIsInstance<PageDataItem>().filter { it.chapterId == chapterId }

    /**
     * Returns null both when no UnlockDialog is attached and when one is attached but not showing,
     * so waits on it pass only once the sheet is visible.
     */
    private fun sheet(fragment: ReaderFragmentNew) = (fragment.childFragmentManager.findFragmentByTag("UnlockDialog") as UnlockDialog?)?.takeIf { it.dialog?.isShowing == true }

    /** Signed in as [email] (then [prepare]), the reader opened at [chapterId] of [bookId]. */
    private fun openChapter(email: String, bookId: Int, chapterId: Int, prepare: () -> Unit = {}): ReaderFragmentNew {
        val main = run.launch()
        // The password is the address's local part plus "-pass"; for example, a local part x gives
        // x-pass.
        StartRun.signIn(email, email.substringBefore('@') + "-pass")
        // prepare runs after sign-in but before the reader starts, so the purchases, balances or
        // ad-free time it sets are in place when the chapter loads.
        prepare()
        ReaderActivityNew.start(main, bookId, chapterId, "test")
        val reader = run.openNext(main) as ReaderActivityNew
        return reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
    }

    @Test fun aPaidChapterIsUnlockedWithCoins() {
        val main = run.launch()
        StartRun.signIn("ben@example.org", "ben-pass")
        val fragment = run.openReader(main, "102", "Salt and Starlight")
        StartRun.waitFor("the first chapter and the catalogue") { pages(fragment, 10201).isNotEmpty() && fragment.mAdapter.chapters.size == 5 }
        // Position 4 of the five-row catalogue is chapter 10205, the paid one, so the click brings
        // up the unlock sheet instead of pages.
        fragment.binding.readerCatalog.performItemClick(null, 4, 0)
        StartRun.waitFor("the unlock sheet") { sheet(fragment) != null }
        val view = sheet(fragment)!!.requireView()
        assertEquals("Chapter 5", view.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Unlock for 30 coins", view.findViewById<TextView>(R.id.price_text).text.toString())
        StartRun.click(view.findViewById<View>(R.id.unlock_button))
        StartRun.waitFor("chapter 5's text") { pages(fragment, 10205).isNotEmpty() }
        assertTrue(pages(fragment, 10205).first().content.startsWith("Chapter 5 of Salt and Starlight."))
        // The server's ordered-chapter list for book 102 must hold exactly the chapter just
        // bought.
        assertEquals(listOf(10205), remote { it.getOrderedChapters(102, null).blockingGet().chapterIds.toList() })
    }

    @Test fun readingOnIntoAPaidChapterOffersItAtThePagesEnd() {
        val fragment = openChapter("ben@example.org", 103, 10304)
        StartRun.waitFor("chapter 4's pages", 30) { pages(fragment, 10304).isNotEmpty() }
        fragment.binding.readerPageList.scrollToPosition(fragment.pageAdapter().itemCount - 1)
        // The page list asks for the neighbours this way as pages turn.
        fragment.preloadAdjacentChapters(false, true)
        StartRun.waitFor("the unlock sheet") { sheet(fragment) != null }
        assertEquals("Chapter 5", sheet(fragment)!!.requireView().findViewById<TextView>(R.id.title_text).text.toString())
    }

    @Test fun tooFewCoinsLeaveTheChapterLockedAndTheLinkLeadsToTheRewards() {
        val fragment = openChapter("dora@example.org", 103, 10305)
        StartRun.waitFor("the unlock sheet") { sheet(fragment) != null }
        val first = sheet(fragment)!!
        StartRun.click(first.requireView().findViewById<View>(R.id.unlock_button))
        // The failed purchase shows a new sheet instance; the identity check tells it apart from
        // the first one.
        StartRun.waitFor("the sheet again") { sheet(fragment).let { it != null && it !== first } }
        assertTrue(pages(fragment, 10305).isEmpty())
        // The balance is still 10 coins, so the failed unlock took nothing.
        assertEquals(10, remote { it.getBalance().blockingGet().coin })
        StartRun.click(sheet(fragment)!!.requireView().findViewById<View>(R.id.link_text))
        // Tapping link_text must start RewardsActivity; nextStartedActivity takes that intent from
        // the reader activity's queue.
        assertEquals(RewardsActivity::class.java.name, shadowOf(fragment.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test fun aBoughtChapterOpensWithItsTextAndCostsNothingAgain() {
        // Buying chapter 10405 during prepare must leave 70 coins; the later balance check then
        // shows that opening the chapter charged nothing more.
        val fragment = openChapter("mara@example.org", 104, 10405) { assertEquals(70, remote { it.getFreeChapter(104, 10405, 1, 1).blockingGet().balance!!.coin }) }
        StartRun.waitFor("chapter 5's text") { pages(fragment, 10405).isNotEmpty() }
        assertNull(sheet(fragment))
        assertEquals(70, remote { it.getBalance().blockingGet().coin })
    }

    @Test fun aMemberReadsWithoutAds() {
        val fragment = openChapter("finn@example.org", 101, 10101) {
            // The membership as the app learns it (the reader's account refresh asks the same).
            Single.defer { config.AppConfig.userRepository().fetchVipOwner() }.subscribeOn(Schedulers.io()).blockingGet()
            StartRun.waitFor("the membership") { config.AppConfig.isVip() }
        }
        StartRun.waitFor("the chapter's pages") { pages(fragment, 10101).isNotEmpty() }
        assertFalse(fragment.shouldShowAds())
    }

    @Test fun adFreeTimeHidesTheAds() {
        val fragment = openChapter("ana@example.org", 101, 10101) {
            val store = config.AppConfig.store
            // Stores an ad-free end time in seconds, 600 s past now, under a key prefixed with the
            // user id; for example, user 7 uses 7_reader_ad_free_time.
            store.cacheStore.putLong(System.currentTimeMillis() / 1000 + 600, "${store.getUserId()}_reader_ad_free_time")
        }
        StartRun.waitFor("the chapter's pages") { pages(fragment, 10101).isNotEmpty() }
        assertFalse(fragment.shouldShowAds())
    }
}
