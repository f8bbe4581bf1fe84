package net.lorrefen.freenovel.app.reader.new_refactor

import app.reader.ui.ChapterViewHolder
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** From the start, a book's detail page opens the reader; the chapter's footer opens the chapter's comments. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ChapterCommentsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    @Test fun theFooterCommentEntryShowsTheChapterComments() {
        val main = run.launch()
        BookDetailActivity.start(main, "101", "search")
        val detail = run.openNext(main) as androidx.fragment.app.FragmentActivity
        val book = detail.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()
        StartRun.waitFor("the book") { "The Iron Garden" in StartRun.visibleTexts(book.requireView()) }
        book.binding.readButton.performClick()
        val reader = run.openNext(detail) as ReaderActivityNew
        val fragment = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        StartRun.waitFor("the chapter's pages") { fragment.pageAdapter().pages.any { it is PageDataItem } }
        val list = fragment.binding.readerPageList
        val page = fragment.pageAdapter().pages.indexOfLast { it is PageDataItem && it.chapterId == 10101 }
        list.smoothScrollToPosition(page)
        StartRun.waitFor("the chapter's last page") { (list.findViewHolderForAdapterPosition(page) as? ChapterViewHolder)?.onItemClick != null }
        StartRun.waitFor("chapter 2 loaded ahead") { fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10102 } }
        StartRun.tap((list.findViewHolderForAdapterPosition(page) as ChapterViewHolder).binding.fragmentReaderItemOperate.root, "Comment")
        val dialog = fragment.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog") as CommentDialogFragment2
        // The list is the reader's current chapter's: chapter 2, loaded ahead at chapter 1's end.
        assertEquals(10102, dialog.chapterId)
        StartRun.waitForTexts({ dialog.view }, "Chapter two's duel was worth the wait.")
    }
}
