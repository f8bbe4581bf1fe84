package net.lorrefen.freenovel.app.gift

import android.view.View
import app.reader.ui.ChapterViewHolder
import app.reminder.ReminderFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The gift reminder: a chapter's footer "Wish" opens the book's gift dialog on its wish page, where a wish is paid with coins. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WishFromReaderTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    @After fun signOut() = StartRun.signOut()

    @Test fun footerWishSendsAWishForFiftyCoins() {
        StartRun.signIn("ben@example.org", "ben-pass")
        val coins = StartRun.backend.userField(2, "user_coin") as Int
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
        StartRun.tap((list.findViewHolderForAdapterPosition(page) as ChapterViewHolder).binding.fragmentReaderItemOperate.root, "Wish")
        StartRun.waitFor("the wish page") { fragment.childFragmentManager.fragments.filterIsInstance<GiftsReminderFragmentDialog>().any { d -> d.childFragmentManager.fragments.any { it is ReminderFragment && it.view != null } } }
        val wishes = fragment.childFragmentManager.fragments.filterIsInstance<GiftsReminderFragmentDialog>().single()
            .childFragmentManager.fragments.filterIsInstance<ReminderFragment>().single()
        wishes.requireView().findViewById<View>(R.id.send_wishes_coin).performClick()
        StartRun.waitFor("the wish paid") { StartRun.backend.userField(2, "user_coin") == coins - 50 }
    }
}
