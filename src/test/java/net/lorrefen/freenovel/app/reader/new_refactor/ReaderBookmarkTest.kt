package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import android.widget.TextView
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** From the start, the reader's bookmark button marks the page, the drawer's bookmark list shows it and a tap on it opens it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReaderBookmarkTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    /** Opens The Iron Garden and marks its first chapter's first page. */
    private fun markTheFirstPage(): ReaderFragmentNew {
        val run = StartRun()
        val fragment = run.openReader(run.launch(), "101", "The Iron Garden")
        StartRun.waitFor("the reader shown") { fragment.isVisibleToUser }
        // The first chapter opens on the book's cover: the reader turns to the chapter's first page.
        val pages = fragment.mCurrentLayoutManager as pageturn.PageTurnController
        pages.scrollNext(0f)
        StartRun.waitFor("the first page") { pages.getCurrentPosition() == 1 && fragment.binding.readerPageList.findViewHolderForAdapterPosition(1) != null }
        StartRun.click(fragment.binding.btnBookMark)
        return fragment
    }

    /** The menu's catalogue button opens the drawer (a tap on the page's middle opens the menu first, when it is closed); its bookmark tab lists the bookmarks. */
    private fun openBookmarks(fragment: ReaderFragmentNew) {
        val page = fragment.binding.readerPageList
        if (!fragment.binding.topPanel.isShown) StartRun.touchAt(page, page.width / 2f, page.height / 2f)
        StartRun.waitFor("the menu") { fragment.binding.topPanel.isShown && fragment.binding.readerSettingView.catalog.isShown }
        StartRun.click(fragment.binding.readerSettingView.catalog)
        StartRun.waitFor("the catalogue drawer") { StartRun.drawFrame(fragment.binding.tableMark); fragment.binding.drawerLayout.isDrawerOpen(android.view.Gravity.START) }
        StartRun.click(fragment.binding.tableMark)
    }

    @Test fun aBookmarkIsListedAndOpens() {
        val fragment = markTheFirstPage()
        StartRun.waitFor("the bookmark icon") { fragment.binding.ivBookmark.visibility == View.VISIBLE }
        openBookmarks(fragment)
        val list = fragment.binding.bookmarksList
        StartRun.waitFor("the bookmark in the drawer's list") { list.childCount == 1 }
        assertEquals(View.VISIBLE, fragment.binding.bookMarkView.visibility)
        val row = list.getChildAt(0)
        assertEquals("Chapter 1", row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.desc).text.startsWith("Chapter 1 of The Iron Garden."))
        // Read on in chapter 3 (from the catalogue): the bookmark brings the reader back to chapter 1.
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size >= 3 }
        fragment.binding.readerCatalog.performItemClick(null, 2, 0)
        StartRun.waitFor("chapter 3") { fragment.viewModel().currentChapterId() == 10103 }
        openBookmarks(fragment)
        StartRun.waitFor("the bookmark in the drawer's list") { list.childCount == 1 }
        StartRun.click(list.getChildAt(0))
        StartRun.waitFor("the marked chapter's pages") {
            fragment.pageAdapter().pages.filterIsInstance<PageDataItem>().firstOrNull()?.chapterId == 10101
        }
    }

    /** A long press on a listed bookmark asks before removing it: the dialog's confirm button keeps its colour. */
    @Test fun aLongPressedBookmarkAsksWithAColouredConfirm() {
        val fragment = markTheFirstPage()
        openBookmarks(fragment)
        StartRun.waitFor("the bookmark in the drawer's list") { StartRun.findText(fragment.binding.bookmarksList, "Chapter 1") != null }
        StartRun.touch(fragment.binding.bookmarksList, "Chapter 1", long = true)
        fun dialog() = fragment.childFragmentManager.findFragmentByTag("BookmarkDialog") as net.lorrefen.freenovel.widgets.ConfirmDialogFragment?
        StartRun.waitFor("the remove dialog") { dialog()?.dialog?.isShowing == true }
        assertTrue(dialog()!!.binding.dialogLeftBtn.background != null)
    }
}
