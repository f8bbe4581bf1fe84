package net.lorrefen.freenovel.app.main

import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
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
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    private val run = StartRun()

    @Test fun theBookReadLastShowsOnTheCardAndATapOpensItInTheReader() {
        val main = run.launch() as MainActivity
        // The book's page (it keeps the book's row), then its first chapter read and left.
        BookDetailActivity.start(main, "102", "search")
        val detail = run.openNext(main) as FragmentActivity
        val book = detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()
        StartRun.waitForTexts({ book.view }, "Salt and Starlight")
        ReaderActivityNew.start(detail, 102, 10201, "details")
        val reader = run.openNext(detail) as ReaderActivityNew
        val pages = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the chapter's pages") { pages.pageAdapter().pages.any { it is PageDataItem } }
        run.opened.last().pause().stop().destroy()

        val card = main.mBinding.historyLayout.root
        StartRun.waitForTexts({ card }, "Salt and Starlight", "Chapter 1")
        card.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, started.component!!.className)
        assertEquals(102, started.getIntExtra("book_id", 0))
        assertEquals("10201", started.getStringExtra("chapter_id"))
    }
}
