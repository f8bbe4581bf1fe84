package net.lorrefen.freenovel.app.reader.new_refactor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.comment.dialog.PostCommentDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** From the start, a chapter's first page shows its title, and a long press on a chapter's text shows the paragraph's tooltip, which posts a comment on the paragraph or reports its text. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ParagraphTooltipTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    /** Chapter 1's first page, opened from the book's detail page: the reader's list and the page's text. */
    private fun chapterPage(): Pair<ReaderFragmentNew, PageItemTextView> {
        val fragment = run.openReader(run.launch(), "101", "The Iron Garden")
        StartRun.closeReaderMenu(fragment)
        val list = fragment.binding.readerPageList
        // The book opens on its cover: the chapter's page is one turn on.
        (list.layoutManager as LinearLayoutManager).scrollToPosition(1)
        StartRun.waitFor("chapter 1's page") { list.layoutManager!!.findViewByPosition(1)?.findViewById<PageItemTextView>(R.id.page_text_view)?.pageData != null }
        return fragment to list.layoutManager!!.findViewByPosition(1)!!.findViewById(R.id.page_text_view)
    }

    /** Holds a finger on the first line of chapter 1's page; the tooltip's root. */
    private fun longPressChapterText(): Pair<ReaderActivityNew, View> {
        val (fragment, text) = chapterPage()
        val reader = fragment.requireActivity() as ReaderActivityNew
        val list = fragment.binding.readerPageList
        val at = IntArray(2).also(text::getLocationInWindow)
        val origin = IntArray(2).also(list::getLocationInWindow)
        // The press lands inside the page's first line: the chapter's first paragraph.
        val x = (at[0] - origin[0] + text.width / 2).toFloat()
        val y = at[1] - origin[1] + text.pageData!!.lines.first().top + text.selectionHeight / 2
        StartRun.touchAt(list, x, y, ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100L)
        val tooltip = reader.window.decorView.findViewById<View>(R.id.pop_comment)
            ?: throw AssertionError("no tooltip after the long press")
        return reader to tooltip.parent as View
    }

    @Test fun theChaptersFirstPageDrawsItsTitle() {
        val (_, text) = chapterPage()
        val titlePaint = text.textLayout!!.paints.titlePaint
        val drawn = StringBuilder()
        text.draw(object : Canvas(Bitmap.createBitmap(text.width, text.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(s: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                if (paint === titlePaint) drawn.append(s, start, end)
            }
        })
        assertEquals("Chapter 1", drawn.toString())
    }

    /** A tap on the first paragraph's badge opens its post dialog; once a comment is posted there, its comment list. */
    @Test fun aTapOnTheFirstParagraphsBadgeOpensItsPostDialogThenItsComments() {
        val (fragment, _) = chapterPage()
        StartRun.signIn("ana@example.org", "ana-pass")
        val list = fragment.binding.readerPageList
        fun text() = list.layoutManager!!.findViewByPosition(1)!!.findViewById<PageItemTextView>(R.id.page_text_view)
        fun tapBadge() {
            // The page takes one tap in 300 ms of real time.
            Thread.sleep(300)
            val text = text()
            // Drawing the page places the badge after the paragraph's last line.
            text.draw(Canvas(Bitmap.createBitmap(text.width, text.height, Bitmap.Config.ARGB_8888)))
            val badge = text.rectCache.getValue(0)
            val at = IntArray(2).also(text::getLocationInWindow)
            val origin = IntArray(2).also(list::getLocationInWindow)
            val x = at[0] - origin[0] + text.textLayout!!.style.marginStart + badge.exactCenterX()
            val y = at[1] - origin[1] + badge.exactCenterY()
            StartRun.touchAt(list, x, y)
        }
        tapBadge()
        StartRun.waitFor("the paragraph's post dialog") { fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") != null }
        val box = fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") as PostCommentDialogFragment
        box.requireView().findViewById<TextView>(R.id.comment_edit_input).text = "The badge works."
        StartRun.click(box.requireView().findViewById<View>(R.id.comment_edit_submit))
        StartRun.waitFor("the box closed") { fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") == null }
        // Kept under the chapter it was posted on.
        assertEquals(10101, StartRun.backend.comments().single { it["comment_content"] == "The badge works." }["chapter_id"])
        // The page counts it on the first paragraph (one-based), whose badge then opens its comments.
        StartRun.waitFor("the paragraph's count") { text().comments?.singleOrNull()?.let { it.paragraph == 1 && it.count == 1 } == true }
        tapBadge()
        StartRun.waitFor("the paragraph's comments") { fragment.childFragmentManager.findFragmentByTag("CommentsListDialog") != null }
    }

    @After fun signOut() = StartRun.signOut()

    @Test fun theTooltipPostsACommentOnTheParagraph() {
        StartRun.signIn("ana@example.org", "ana-pass")
        val (reader, tooltip) = longPressChapterText()
        StartRun.click(tooltip.findViewById<View>(R.id.pop_comment))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = reader.supportFragmentManager.fragments.filterIsInstance<ReaderFragmentNew>().single()
        val box = fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") as PostCommentDialogFragment
        // The chapter's first paragraph, counted from one as the paragraph comments are.
        assertEquals(1, box.requireArguments().getInt("index_of_paragraph"))
        box.requireView().findViewById<TextView>(R.id.comment_edit_input).text = "What an opening line."
        StartRun.click(box.requireView().findViewById<View>(R.id.comment_edit_submit))
        StartRun.waitFor("the comment posted") { StartRun.backend.comments().any { it["comment_content"] == "What an opening line." && it["user_nick"] == "Ana" } }
        StartRun.waitFor("the box closed") { fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment") == null }
    }

    @Test fun theTooltipReportsTheParagraphText() {
        val (reader, tooltip) = longPressChapterText()
        StartRun.click(tooltip.findViewById<View>(R.id.pop_report))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = reader.supportFragmentManager.findFragmentByTag("IssueReportDialog")!!.requireView()
        StartRun.click(dialog.findViewById<View>(R.id.report_issue_type_2))
        StartRun.click(dialog.findViewById<View>(R.id.report_issue_button))
        StartRun.waitFor("the report") { StartRun.backend.chapterErrors.isNotEmpty() }
        assertEquals(mapOf("book_id" to "101", "chapter_id" to "10101", "text" to "Chapter 1 of The Iron Garden."), StartRun.backend.chapterErrors.last())
    }
}
