/*
 * Signs in, opens book 101 in the reader, scrolls to the last page of chapter 10101 and taps that
 * page's footer "Wish", then pays from the reminder page inside the gifts dialog. The coin balance
 * is read before and after, so the check is a fall of exactly 50 from whatever the account starts
 * with. A toast and the dialog closing then confirm the outcome. StartRun.backend is read once
 * before the class's tests so its setup happens before the first launch, and @After signs out so
 * the next test starts signed out.
 */
package net.lorrefen.freenovel.app.gift

import android.view.View
import app.reader.ui.ChapterViewHolder
import app.reminder.ReminderFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** The gift reminder: a chapter's footer "Wish" opens the book's gift dialog on its wish page, where a wish is paid with coins and the dialog says so. */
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
        // Read before the reader opens; the cast to Int fails here if the field holds another
        // type.
        val coins = StartRun.backend.userField(2, "user_coin") as Int
        val fragment = run.openReader(run.launch(), "101", "The Iron Garden")
        StartRun.closeReaderMenu(fragment)
        val list = fragment.binding.readerPageList
        // indexOfLast picks the chapter's last page, the one that carries its footer; with no
        // match it is -1, and the wait below then times out.
        val page = fragment.pageAdapter().pages.indexOfLast { it is PageDataItem && it.chapterId == 10101 }
        list.smoothScrollToPosition(page)
        // smoothScrollToPosition is asynchronous, so the holder is polled until it is bound and
        // has its click handler set.
        StartRun.waitFor("the chapter's last page") { (list.findViewHolderForAdapterPosition(page) as? ChapterViewHolder)?.onItemClick != null }
        StartRun.tap((list.findViewHolderForAdapterPosition(page) as ChapterViewHolder).binding.fragmentReaderItemOperate.root, "Wish")
        // The dialog is a child of the reader fragment and the wish page a child of the dialog, so
        // the wait looks for the nested page's view, not the dialog alone.
        StartRun.waitFor("the wish page") { fragment.childFragmentManager.fragments.filterIsInstance<GiftsReminderFragmentDialog>().any { d -> d.childFragmentManager.fragments.any { it is ReminderFragment && it.view != null } } }
        val wishes = fragment.childFragmentManager.fragments.filterIsInstance<GiftsReminderFragmentDialog>().single()
            .childFragmentManager.fragments.filterIsInstance<ReminderFragment>().single()
        StartRun.click(wishes.requireView().findViewById<View>(R.id.send_wishes_coin))
        StartRun.waitFor("the wish paid") { StartRun.backend.userField(2, "user_coin") == coins - 50 }
        // The dialog says so and closes.
        StartRun.waitFor("the wish's notice") { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.send_wish_success) }
        StartRun.waitFor("the dialog closed") { fragment.childFragmentManager.fragments.none { it is GiftsReminderFragmentDialog } }
    }
}
