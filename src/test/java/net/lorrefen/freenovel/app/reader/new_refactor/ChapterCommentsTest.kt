package net.lorrefen.freenovel.app.reader.new_refactor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.ui.ChapterViewHolder
import app.dialog2.NormalDialog
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2
import net.lorrefen.freenovel.app.comment.dialog.epoxy_models.DetailCommentItem
import org.junit.After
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

    @After fun signOut() = StartRun.signOut()

    private fun open(signedIn: Boolean = false): ReaderFragmentNew {
        val main = run.launch()
        if (signedIn) StartRun.signIn("ana@example.org", "ana-pass")
        return run.openReader(main, "101", "The Iron Garden").also(StartRun::closeReaderMenu)
    }

    /** The footer's comment entry of the page shown: the dialog it opens. */
    private fun openFooterComments(fragment: ReaderFragmentNew): CommentDialogFragment2 {
        val list = fragment.binding.readerPageList
        StartRun.closeReaderMenu(fragment)
        val shown = list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) as ChapterViewHolder
        StartRun.tap(shown.binding.fragmentReaderItemOperate.root, "Comment")
        return fragment.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog") as CommentDialogFragment2
    }

    @Test fun theFooterCommentEntryShowsTheChapterComments() {
        val fragment = open()
        val list = fragment.binding.readerPageList
        // A tap on the right of the cover turns to chapter 1's page, as a reader's finger does.
        StartRun.touchAt(list, list.width * 0.9f, list.height * 0.2f)
        StartRun.waitFor("chapter 1's page, and chapter 2 loaded ahead") {
            (list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) as? ChapterViewHolder)?.chapter?.chapterId == 10101 &&
                fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10102 }
        }
        val dialog = openFooterComments(fragment)
        // The list is the chapter being read, not chapter 2 loaded ahead at its end.
        assertEquals(10101, dialog.chapterId)
        StartRun.waitForTexts({ dialog.view }, "The first chapter pulls you in.")
    }

    /** Cleo blocks the author of chapter 1's comment: the list comes again without it. */
    @Test fun blockingACommentsAuthorReloadsTheListWithoutHim() {
        val bens = "The first chapter pulls you in."
        val dialog = chapterOneComments("cleo@example.org", "cleo-pass", bens)
        // Its row's "more", then "Block", then the confirm.
        StartRun.click(row(dialog, bens).findViewById<View>(R.id.comment_more))
        StartRun.tap(dialog.requireView(), dialog.getString(R.string.block))
        StartRun.tap(dialog.childFragmentManager.fragments.filterIsInstance<NormalDialog>().single().requireView(), dialog.getString(R.string.confirm_cap))
        StartRun.waitFor("Ben's comment gone") { bens !in StartRun.visibleTexts(dialog.requireView()) }
    }

    /** Signed in as [email], the reader of The Iron Garden turned to chapter 1: its footer's comment dialog, once it shows [text]. */
    private fun chapterOneComments(email: String, password: String, text: String): CommentDialogFragment2 {
        val main = run.launch()
        StartRun.signIn(email, password)
        val fragment = run.openReader(main, "101", "The Iron Garden").also(StartRun::closeReaderMenu)
        val list = fragment.binding.readerPageList
        StartRun.touchAt(list, list.width * 0.9f, list.height * 0.2f)
        StartRun.waitFor("chapter 1's page") {
            (list.findViewHolderForAdapterPosition((list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) as? ChapterViewHolder)?.chapter?.chapterId == 10101
        }
        val dialog = openFooterComments(fragment)
        StartRun.waitForTexts({ dialog.view }, text)
        return dialog
    }

    /** The row in the comment dialog that shows [text]. */
    private fun row(dialog: CommentDialogFragment2, text: String): View =
        generateSequence<View>(StartRun.findText(dialog.requireView(), text)) { it.parent as? View }.first { it is DetailCommentItem }

    /** Ben taps the like count of his comment on chapter 1 (Ana and Cleo block him in other cases): the count rises to 1. */
    @Test fun tappingACommentsLikeCountLikesIt() {
        val bens = "The first chapter pulls you in."
        val dialog = chapterOneComments("ben@example.org", "ben-pass", bens)
        StartRun.click(row(dialog, bens).findViewById<View>(R.id.comment_item_like_num))
        // The like's answer comes back before the main thread runs again, as on a busy device.
        Thread.sleep(300)
        StartRun.waitFor("the like counted") { row(dialog, bens).findViewById<TextView>(R.id.comment_item_like_num).text.toString() == "1" }
    }

    @Test fun afterACatalogueJumpTheFooterShowsThatChaptersEmptyList() {
        val fragment = open(signedIn = true)
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size >= 3 }
        fragment.binding.readerCatalog.performItemClick(null, 2, 0)
        StartRun.waitFor("chapter 3") { fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10103 } }
        val dialog = openFooterComments(fragment)
        assertEquals(10103, dialog.chapterId)
        // Chapter 3 has no comments: the list says so.
        StartRun.waitForTexts({ dialog.view }, "Nothing here yet")
    }
}
