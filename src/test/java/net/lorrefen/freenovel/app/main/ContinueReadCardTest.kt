/*
 * Drives the app from launch through a visit to the reader and then checks the main screen's
 * history card. Each test opens a book from the Featured page and waits until the reader's page
 * adapter holds a PageDataItem. It then pauses, stops and destroys the reader so the main screen
 * is in front again, and reads the card only after that. The StartRun instance keeps the
 * activities it opened, so run.opened.last() is always the reader to close.
 */
package net.lorrefen.freenovel.app.main

import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The main screen's continue-reading card from the start: the book read last shows on it; a tap opens it in the reader. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ContinueReadCardTest {
    companion object {
        /**
         * The body only reads StartRun.backend, so whatever that getter sets up happens before any
         * test in the class runs.
         */
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own StartRun
     * and its own list of opened activities.
     */
    private val run = StartRun()

    @Test fun theBookReadLastShowsOnTheCardAndATapOpensItInTheReader() {
        val main = run.launch() as MainActivity
        // A book opened straight from the Featured home page, its first chapter read and left.
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment")!!
        // The Featured shelf fills in asynchronously, so the tap has to wait until the title is
        // actually shown.
        StartRun.waitForTexts({ featured.view }, "Salt and Starlight")
        StartRun.tap(featured.requireView(), "Salt and Starlight")
        // The cast makes the test fail at once if the tap opened anything other than the reader.
        val reader = run.openNext(main) as ReaderActivityNew
        val pages = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        // Waiting for a PageDataItem, not just any adapter item, means the chapter's text is laid
        // out into pages before the reader is left.
        StartRun.waitFor("the chapter's pages") { pages.pageAdapter().pages.any { it is PageDataItem } }
        // The reader is torn down in lifecycle order, and the card is checked only after this
        // step.
        run.opened.last().pause().stop().destroy()

        val card = main.mBinding.historyLayout.root
        StartRun.waitForTexts({ card }, "Salt and Starlight", "Chapter 1")
        StartRun.click(card)
        // The card's tap does not go through openNext: the started intent is checked as it was
        // sent, and no reader is built.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, started.component!!.className)
        // getIntExtra falls back to 0, so a missing book_id fails this assertion instead of
        // throwing.
        assertEquals(102, started.getIntExtra("book_id", 0))
        assertEquals("10201", started.getStringExtra("chapter_id"))
    }

    @Test fun readingOnFromTheCardMovesTheCardToTheChapterLeft() {
        val main = run.launch() as MainActivity
        val featured = main.supportFragmentManager.findFragmentByTag("FeaturedFragment")!!
        StartRun.waitForTexts({ featured.view }, "Salt and Starlight")
        StartRun.tap(featured.requireView(), "Salt and Starlight")
        val first = (run.openNext(main) as ReaderActivityNew).supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the chapter's pages") { first.pageAdapter().pages.any { it is PageDataItem } }
        run.opened.last().pause().stop().destroy()
        // The card reopens the book at its chapter 1; the reader's catalogue goes on to chapter 3, then the reader is left.
        val card = main.mBinding.historyLayout.root
        StartRun.waitForTexts({ card }, "Salt and Starlight", "Chapter 1")
        StartRun.click(card)
        val reader = (run.openNext(main) as ReaderActivityNew).supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        // Catalogue position 2 is the third chapter, so at least three entries must be loaded
        // before the click.
        StartRun.waitFor("the catalogue") { reader.mAdapter.chapters.size >= 3 }
        // Clicking position 2, the third row, should open the chapter that the next wait expects
        // as 10203.
        reader.binding.readerCatalog.performItemClick(null, 2, 0)
        StartRun.waitFor("chapter 3") { reader.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10203 } }
        // The reader is left again after it moved on; the card should now follow it and read
        // Chapter 3, not Chapter 1.
        run.opened.last().pause().stop().destroy()
        StartRun.waitForTexts({ card }, "Salt and Starlight", "Chapter 3")
    }
}
