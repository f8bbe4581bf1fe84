/*
 * Runs the book detail screen, and the screens it leads to, through Robolectric against the test
 * backend in StartRun, starting from the launched main screen. The next helper does the system's
 * part: it runs a tap, drains the main looper and builds the activity that the tap started, so a
 * test moves from screen to screen. detail opens a book's page and waits for its title, and
 * commentList, row, giftDialog and gifts build on it. Assertions read both the shown views and
 * what the backend recorded: reports, complaints, coins, gifts and served request counts. Every
 * test ends with a sign-out.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import androidx.fragment.app.DialogFragment
import net.lorrefen.freenovel.app.comment.BookCommentListActivity
import net.lorrefen.freenovel.app.comment.BookCommentListFragment
import app.dialog2.NormalDialog
import net.lorrefen.freenovel.app.comment.dialog.CommentReportDialog
import net.lorrefen.freenovel.app.comment.dialog.PostCommentDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Book detail jobs from the start: launcher, splash, main screen, then the screen as the app opens it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BookDetailJobsTest {
    companion object {
        /**
         * Reads StartRun.backend once before any test, so whatever its getter sets up is in place
         * for the whole class.
         */
        @JvmStatic @BeforeClass fun startBackend() {
            StartRun.backend
        }
    }

    /** Runs [tap] on [from] and opens the activity it starts, as the system would. */
    private fun next(from: Activity, tap: () -> Unit): FragmentActivity {
        tap()
        // Idling the main looper lets work posted by the tap run, so the start request is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the recorded intent off the queue; if the tap started nothing,
        // the component lookup below fails.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // setup() takes the activity through create, start and resume, so its fragments exist when
        // it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View) = StartRun.visibleTexts(view)

    /**
     * The detail page of "The Iron Garden", opened from the main screen the way a search result row
     * does (SearchResultListFragment; the search itself is the search jobs' test).
     */
    private fun detail(id: String = "101", title: String = "The Iron Garden"): Pair<FragmentActivity, BookDetailFragment> {
        // The page is opened from a running main screen, with "search" as the source passed to
        // start.
        val main = StartRun().launch()
        val activity = next(main) { BookDetailActivity.start(main, id, "search") }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BookDetailFragment>().single()
        // Returns only once the title is among the visible texts, which means the book's data has
        // been bound.
        StartRun.waitFor("the book") { title in texts(fragment.requireView()) }
        return activity to fragment
    }

    @Test fun detailPageShowsTheBookAuthorAndComments() {
        val (_, fragment) = detail()
        // Waits for a comment text, then checks that the author's name is shown on the loaded
        // page.
        StartRun.waitFor("a comment") { "The first chapter pulls you in." in texts(fragment.requireView()) }
        assertTrue("Mara Quell" in texts(fragment.requireView()))
    }

    @Test fun libraryButtonPutsTheBookOnTheShelf() {
        val (_, fragment) = detail()
        // A fresh page starts off the shelf; the wait after the tap allows for the add finishing
        // later.
        assertEquals(false, fragment.inLibrary)
        StartRun.click(fragment.binding.libraryButton)
        StartRun.waitFor("the shelf row") { fragment.inLibrary }
    }

    @Test fun readButtonOpensTheReaderAtTheBook() {
        val (activity, fragment) = detail()
        StartRun.click(fragment.binding.readButton)
        // The reader is started for a result, so its intent comes from
        // nextStartedActivityForResult; book_id arrives as an int although the page was opened
        // with the string "101".
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ReaderActivityNew::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra("book_id", 0))
    }

    @Test fun reportNeedsAReasonThenCloses() {
        val (activity, fragment) = detail()
        StartRun.click(fragment.binding.rewardEntry)
        // The tap on rewardEntry shows BookReportDialog; idling commits the fragment transaction
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BookReportDialog>().single()
        val view = dialog.requireView()
        StartRun.click(view.findViewById<View>(R.id.book_report_button))
        // Submitting with no reason picked leaves the dialog showing.
        assertTrue(dialog.dialog!!.isShowing)
        StartRun.click(view.findViewById<View>(R.id.book_report_type2))
        StartRun.click(view.findViewById<View>(R.id.book_report_button))
        shadowOf(Looper.getMainLooper()).idle()
        // After a reason is picked, the same submit button dismisses the dialog.
        assertTrue(activity.supportFragmentManager.fragments.none { it is BookReportDialog })
        // The backend records the report with the picked reason's string as its type; it is waited
        // for, since it may arrive after the dialog has gone.
        StartRun.waitFor("the report") { StartRun.backend.bookReports.any { it["book_id"] == 101 && it["type"] == activity.getString(R.string.book_report_content2) } }
    }

    @Test fun catalogDrawerListsTheBooksChaptersAndOpensTheTappedOne() {
        val (activity, fragment) = detail()
        StartRun.click(fragment.binding.catalogEntry)
        val list = fragment.binding.catalogList
        // Five rows match the five chapters that book 101 has in the test data.
        StartRun.waitFor("the chapters") { list.adapter.count == 5 }
        // the drawer's rows as the list's adapter makes them (the drawer slides in on frames Robolectric doesn't draw)
        assertEquals((1..5).map { "Chapter $it" }, (0 until 5).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.reader_index_name).text.toString() })
        // A tap on chapter 3's row (as the list reports a tap: position and row id) opens the reader there.
        list.performItemClick(null, 2, list.adapter.getItemId(2))
        // The reader opened from the catalog is also started for a result.
        val reader = Robolectric.buildActivity(ReaderActivityNew::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
        val pages = reader.supportFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentNew>().single().pageAdapter().pages
        StartRun.waitFor("chapter 3's pages") { pages.any { it is net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem } }
        // Position 2 is the third row, so the first page item belongs to the third chapter, id
        // 10103.
        assertEquals(10103, pages.filterIsInstance<net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem>().first().chapterId)
    }

    @Test fun chapterIndexListsTheBooksChapters() {
        val main = StartRun().launch()
        // The index screen is opened directly, given the book id and title it takes.
        val activity = next(main) { BookIndexActivity.start(main, "101", "The Iron Garden") }
        val root = activity.findViewById<View>(android.R.id.content)
        StartRun.waitFor("the chapters") { "Chapter 5" in texts(root) }
        // Keeping only texts that start with "Chapter " drops the other labels, leaving the five
        // rows in order.
        assertEquals((1..5).map { "Chapter $it" }, texts(root).filter { it.startsWith("Chapter ") })
    }

    /** Back from the comment list (which answers OK) the detail reloads: its recommendations are replaced, not added again. */
    @Test fun reloadedDetailListsItsRecommendationsOnce() {
        val (activity, fragment) = detail()
        // Counts title rows in the recommendation adapter; a reload that added rows to the old
        // ones would make this 2.
        fun titles() = fragment.recommendAdapter.data.count { it is BookDetailTitleItem }
        StartRun.waitFor("the recommendations") { titles() == 1 }
        // The served count for v1/book.hot_list before leaving shows when the reload's request has
        // been made; null, meaning no request yet, counts as 0.
        val served = StartRun.backend.served["v1/book.hot_list"] ?: 0
        StartRun.click(fragment.binding.commentMore)
        val request = shadowOf(activity).nextStartedActivityForResult
        val list = Robolectric.buildActivity(BookCommentListActivity::class.java, request.intent).setup().get()
        list.onBackPressedDispatcher.onBackPressed()
        // The list's result code and intent are handed back to the detail activity by hand, as the
        // system would deliver them after the back press finishes the list.
        shadowOf(activity).receiveResult(request.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        StartRun.waitFor("the reload") { (StartRun.backend.served["v1/book.hot_list"] ?: 0) > served }
        // A wait whose condition never holds gives the page time to take in the reloaded data
        // before the single title is counted.
        StartRun.waitFor(1) { false }
        assertEquals(1, titles())
    }

    /** The comment list turned (recreated with its saved state) shows one list, not two. */
    @Test fun turnedCommentListShowsOneList() {
        val (activity, detail) = detail()
        StartRun.click(detail.binding.commentMore)
        val list = Robolectric.buildActivity(BookCommentListActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        // recreate() rebuilds the activity from its saved state; restored fragments count toward
        // the one expected.
        list.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.get().supportFragmentManager.fragments.filterIsInstance<BookCommentListFragment>().size)
    }

    /** The book's comment list, opened by a tap on the detail page's comment row (or its "more"). */
    private fun commentList(more: Boolean = false): BookCommentListFragment {
        val (activity, detail) = detail()
        val list = next(activity) {
            // With more false, the first row of the detail's comment strip is tapped once one is
            // laid out; either path must start an activity for next to build.
            if (more) StartRun.click(detail.binding.commentMore) else {
                val rows = detail.binding.commentList
                StartRun.waitFor("a comment row") { rows.childCount > 0 }
                StartRun.click(rows.getChildAt(0))
            }
        }
        return list.supportFragmentManager.fragments.filterIsInstance<BookCommentListFragment>().single()
    }

    /** The shown row of the comment list that holds [text]. */
    private fun row(fragment: BookCommentListFragment, text: String): View {
        val list = fragment.binding.commentListRv
        // Only laid-out children are searched, so the row holding the text must be on screen; the
        // first match is returned.
        StartRun.waitFor(text) { (0 until list.childCount).any { text in texts(list.getChildAt(it)) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Signing out after every test keeps a signed-in user from carrying into the next test.
     */
    @After fun signOut() = StartRun.signOut()

    @Test fun commentListLikesThenDeletesOwnComment() {
        StartRun.signIn("ana@example.org", "ana-pass")
        val fragment = commentList()
        val mine = "A garden that grows swords. Loved it."
        // The header counts the listed comments (all on the first page).
        fun counted(n: Int) = fragment.binding.commentsSize.text.toString() == fragment.getString(R.string.dialog_comment_total_des, "$n")
        row(fragment, mine)
        // n is read only after the row with the user's own comment shows, so the first page is
        // already in the adapter.
        val n = fragment.commentAdapter.data.size
        StartRun.waitFor("the count") { counted(n) }
        StartRun.click(row(fragment, mine).findViewById<View>(R.id.comment_item_like_num))
        // The like count view is the tap target; after the like, the row's texts include 1.
        StartRun.waitFor("the like") { "1" in texts(row(fragment, mine)) }
        StartRun.click(row(fragment, mine).findViewById<View>(R.id.comment_more))
        // tap finds the shown view by its text: first the Delete item of the row's menu, then the
        // Delete button of the confirm dialog.
        StartRun.tap(fragment.requireView(), fragment.getString(R.string.delete))
        val dialog = fragment.childFragmentManager.findFragmentByTag("DetailDeleteCommentDialog") as DialogFragment
        StartRun.tap(dialog.requireView(), fragment.getString(R.string.delete))
        StartRun.waitFor("the row gone") { fragment.commentAdapter.data.none { it.commentContent == mine } }
        // The header must fall to n - 1 once the deleted row leaves the adapter.
        StartRun.waitFor("the count less one") { counted(n - 1) }
    }

    @Test fun commentListReportsThenBlocksAnotherUser() {
        StartRun.signIn("ana@example.org", "ana-pass")
        val fragment = commentList()
        val bens = "The first chapter pulls you in."
        StartRun.click(row(fragment, bens).findViewById<View>(R.id.comment_more))
        StartRun.tap(fragment.requireView(), fragment.getString(R.string.report_upper))
        val report = fragment.childFragmentManager.fragments.filterIsInstance<CommentReportDialog>().single()
        StartRun.click(report.requireView().findViewById<View>(R.id.comment_report_type2))
        StartRun.click(report.mBinding.btnReport)
        // The backend records the complaint against comment_id 2, the id this comment has in the
        // test data.
        StartRun.waitFor("the report") { StartRun.backend.complaints.any { it["comment_id"] == 2 } }
        StartRun.click(row(fragment, bens).findViewById<View>(R.id.comment_more))
        StartRun.tap(fragment.requireView(), fragment.getString(R.string.block))
        // Blocking asks for confirmation in a NormalDialog first.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NormalDialog>().single()
        StartRun.tap(dialog.requireView(), fragment.getString(R.string.confirm_cap))
        // Once confirmed, every comment with that nickname leaves the adapter, not only the tapped
        // one.
        StartRun.waitFor("Ben's comments gone") { fragment.commentAdapter.data.none { it.userNick == "Ben" } }
    }

    @Test fun topFansListTheBooksGiftGivers() {
        val (activity, fragment) = detail()
        val fans = next(activity) { StartRun.click(fragment.binding.giftFansText) }
        StartRun.waitFor("the fans") { "Ben" in texts(fans.findViewById(android.R.id.content)) }
    }

    /**
     * The book's gift dialog as the top fans page's send-gift button opens it (TopFansDialogAction 1),
     * showing the signed-in user's coins, with its gift page.
     */
    private fun giftDialog(coins: Int): Pair<net.lorrefen.freenovel.app.bookdetail.topfans.TopFansFragment, net.lorrefen.freenovel.app.gift.reward.RewardFragment> {
        val (activity, fragment) = detail()
        // The path runs from the detail page to the top fans screen, then to the send-gift button
        // of its single TopFansFragment.
        val fans = next(activity) { StartRun.click(fragment.binding.giftFansText) }
        return gifts(fans.supportFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.bookdetail.topfans.TopFansFragment>().single(), coins)
    }

    /** The gift dialog as [page]'s send-gift button opens it, showing [coins], with its gift page. */
    private fun gifts(page: net.lorrefen.freenovel.app.bookdetail.topfans.TopFansFragment, coins: Int): Pair<net.lorrefen.freenovel.app.bookdetail.topfans.TopFansFragment, net.lorrefen.freenovel.app.gift.reward.RewardFragment> {
        StartRun.click(page.binding.sendGift)
        // The wait requires the dialog's view, not just the fragment, because the lookups below
        // read its views.
        StartRun.waitFor("the gift dialog") { page.childFragmentManager.fragments.any { it is net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog && it.view != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog>().single()
        StartRun.waitForTexts({ dialog.view }, "Love balloons", "Castle", "Send a gift")
        // The dialog's balance must equal the coins passed in, which is how callers check what it
        // shows.
        StartRun.waitFor("$coins coins shown") { dialog.requireView().findViewById<TextView>(R.id.reward_coin).text.toString() == "$coins" }
        return page to dialog.childFragmentManager.fragments.filterIsInstance<net.lorrefen.freenovel.app.gift.reward.RewardFragment>().single()
    }

    private fun dialogClosed(page: net.lorrefen.freenovel.app.bookdetail.topfans.TopFansFragment) =
        StartRun.waitFor("the dialog closed") { page.childFragmentManager.fragments.none { it is net.lorrefen.freenovel.app.gift.GiftsReminderFragmentDialog } }

    @Test fun topFansSendGiftPaysRosesWithCoins() {
        StartRun.signIn("ana@example.org", "ana-pass")
        // The starting balance is read from the backend, so the test works with whatever coins the
        // test user holds.
        val coins = StartRun.backend.userField(1, "user_coin") as Int
        val (page, gifts) = giftDialog(coins)
        val grid = gifts.binding.dialogRewardRv
        StartRun.click((0 until grid.childCount).map(grid::getChildAt).first { "Roses" in texts(it) }.findViewById<View>(R.id.item_reward_view))
        StartRun.click(gifts.binding.dialogRewardCommit)
        // Roses cost 50 coins, so the balance must drop by exactly that.
        StartRun.waitFor("the coins paid") { StartRun.backend.userField(1, "user_coin") == coins - 50 }
        dialogClosed(page)
        // Opened again it shows the coins left, and a gift above them (that the coins before would have paid) opens the points store.
        val (name, price) = listOf("Roses" to 50, "Writing pack" to 100).first { it.second > coins - 50 }
        val again = gifts(page, coins - 50).second
        val grid2 = again.binding.dialogRewardRv
        StartRun.click((0 until grid2.childCount).map(grid2::getChildAt).first { name in texts(it) }.findViewById<View>(R.id.item_reward_view))
        StartRun.click(again.binding.dialogRewardCommit)
        // The store opens as an ExternalWebActivity and the balance stays at coins - 50; price <=
        // coins confirms the starting balance would have paid for the gift.
        assertEquals(net.lorrefen.freenovel.app.web.ExternalWebActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(coins - 50, StartRun.backend.userField(1, "user_coin"))
        assertTrue(price <= coins)
    }

    /** A gift above the user's coins takes them to the points store instead, and nothing is paid. */
    @Test fun giftAboveTheCoinsOpensThePointsStore() {
        StartRun.signIn("ana@example.org", "ana-pass")
        val coins = StartRun.backend.userField(1, "user_coin") as Int
        val (page, gifts) = giftDialog(coins)
        val grid = gifts.binding.dialogRewardRv
        StartRun.click((0 until grid.childCount).map(grid::getChildAt).first { "Castle" in texts(it) }.findViewById<View>(R.id.item_reward_view))
        StartRun.click(gifts.binding.dialogRewardCommit)
        val store = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(net.lorrefen.freenovel.app.web.ExternalWebActivity::class.java.name, store.component!!.className)
        // Castle costs more than the user holds: the store opens and the backend balance is
        // unchanged.
        assertEquals(coins, StartRun.backend.userField(1, "user_coin"))
    }

    /** A free gift (the first, chosen when the page opens) is sent once its rewarded video was watched. */
    @Test fun freeGiftIsSentAfterTheRewardedVideo() {
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(1))
        StartRun.signIn("ben@example.org", "ben-pass")
        // The backend's gift count for book 101 and user 2, 0 when nothing is recorded, is the
        // baseline for the one gift sent.
        val sent = StartRun.backend.gifts[101]?.get(2) ?: 0
        val (page, gifts) = giftDialog(StartRun.backend.userField(2, "user_coin") as Int)
        // The commit is tapped only after the rewarded ad for reward_item_list is available, with
        // a larger limit of 30 passed to this wait.
        StartRun.waitFor("the rewarded video", 30) { gifts.mAdsFragment.hasAvailableAd("reward_item_list") }
        StartRun.click(gifts.binding.dialogRewardCommit)
        // The count must rise by exactly one.
        StartRun.waitFor("the gift sent") { StartRun.backend.gifts[101]?.get(2) == sent + 1 }
        dialogClosed(page)
    }

    @Test fun tappedCommentTakesAReplyToItsAuthor() {
        StartRun.signIn("ben@example.org", "ben-pass")
        val fragment = commentList(more = true)
        StartRun.click(row(fragment, "The first chapter pulls you in."))
        StartRun.waitFor("the reply box") { fragment.childFragmentManager.fragments.any { it is PostCommentDialogFragment && it.view != null } }
        val box = fragment.childFragmentManager.fragments.filterIsInstance<PostCommentDialogFragment>().single()
        // The reply box's hint names the author of the tapped comment.
        assertEquals(fragment.getString(R.string.comment_reply_to, "Ben"), box.requireView().findViewById<TextView>(R.id.comment_edit_input).hint.toString())
        box.requireView().findViewById<TextView>(R.id.comment_edit_input).text = "Thanks for reading!"
        StartRun.click(box.requireView().findViewById<View>(R.id.comment_edit_submit))
        StartRun.waitFor("the reply posted") { fragment.childFragmentManager.fragments.none { it is PostCommentDialogFragment } }
        StartRun.click(fragment.binding.commentSortLatest)
        // The row must show a reply count of 1 for the posted reply.
        StartRun.waitFor("the reply counted") { fragment.getString(R.string.comment_all_reply, 1) in texts(row(fragment, "The first chapter pulls you in.")) }
    }

    @Test fun postedReplyIsNotOfferedAgainAsADraft() {
        // Ana answers her own comment: a reply from another would leave her an unread message that MessageListTest counts.
        StartRun.signIn("ana@example.org", "ana-pass")
        val fragment = commentList(more = true)
        // Each call taps the same comment and returns the reply dialog it opens.
        fun box(): PostCommentDialogFragment {
            StartRun.click(row(fragment, "Chapter two's duel was worth the wait."))
            StartRun.waitFor("the reply box") { fragment.childFragmentManager.fragments.any { it is PostCommentDialogFragment && it.view != null } }
            return fragment.childFragmentManager.fragments.filterIsInstance<PostCommentDialogFragment>().single()
        }
        val first = box()
        first.requireView().findViewById<TextView>(R.id.comment_edit_input).text = "What a fight!"
        StartRun.click(first.requireView().findViewById<View>(R.id.comment_edit_submit))
        StartRun.waitFor("the reply posted") { fragment.childFragmentManager.fragments.none { it is PostCommentDialogFragment } }
        // A second box on the same comment opens empty, so the posted text is not offered again as
        // a draft.
        assertEquals("", box().requireView().findViewById<TextView>(R.id.comment_edit_input).text.toString())
    }

    @Test fun writeButtonPostsACommentWithARating() {
        StartRun.signIn("ana@example.org", "ana-pass")
        // Ana scored the book before (v1/score.post, as the end page's rating sends it): the box's stars show her score.
        io.reactivex.Single.fromCallable { config.AppConfig.bookApi().postScore(104, 5, 3).blockingGet() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        val (activity, detail) = detail("104", "Winter Court")
        StartRun.click(detail.binding.writeCommentButton)
        shadowOf(Looper.getMainLooper()).idle()
        val box = detail.childFragmentManager.fragments.filterIsInstance<CommentEditDialogFragment>().single()
        StartRun.waitFor("her score on the stars") { box.mBinding.scoreView.binding.storyDevelopmentRating.rating == 3f }
        // The rating is changed to 4 and the text set directly before submitting.
        box.mBinding.scoreView.binding.storyDevelopmentRating.rating = 4f
        box.mBinding.input.setText("Cold, sharp and bright.")
        StartRun.click(box.mBinding.submitButton)
        StartRun.waitFor("the box closed") { detail.childFragmentManager.fragments.none { it is CommentEditDialogFragment } }
        val list = next(activity) { StartRun.click(detail.binding.commentMore) }
        StartRun.waitFor("the comment listed") { "Cold, sharp and bright." in texts(list.findViewById(android.R.id.content)) }
        // The header counts the listed comments, the new one with them.
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<BookCommentListFragment>().single()
        // The header must equal the adapter's size, which now includes the new comment.
        StartRun.waitFor("the count") { fragment.binding.commentsSize.text.toString() == fragment.getString(R.string.dialog_comment_total_des, "${fragment.commentAdapter.data.size}") }
    }
}
