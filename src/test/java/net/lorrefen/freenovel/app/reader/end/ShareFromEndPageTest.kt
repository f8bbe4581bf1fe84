package net.lorrefen.freenovel.app.reader.end

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.reader.dialog.EndRateDialog
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast

/** Sharing a book as the program offers it: the end page after the book's last page (offering a rating of the book not scored yet: its stars, none filled, tapped and submitted give the book its score), with the books recommended by AI tag, shares the book's name and link through an ACTION_SEND chooser. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShareFromEndPageTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() {
            StartRun.backend
        }
    }

    private val run = StartRun()

    @After fun signOut() = StartRun.signOut()

    @Test fun endPageSharesTheBook() {
        val main = run.launch()
        StartRun.signIn("ana@example.org", "ana-pass")
        val fragment = run.openReader(main, "101", "The Iron Garden")
        val reader = fragment.requireActivity()
        // The last chapter is paid: bought with coins beforehand, as the stand-in keeps them.
        Single.fromCallable { (config.AppConfig.dataStore().remoteApi.b as lj.BookApi).getFreeChapter(101, 10105, 1, 1).blockingGet() }
            .subscribeOn(Schedulers.io()).blockingGet()
        StartRun.waitFor("the catalogue") { fragment.mAdapter.chapters.size == 5 }
        fragment.binding.readerCatalog.performItemClick(null, 4, 0)
        StartRun.waitFor("chapter 5") { fragment.pageAdapter().pages.any { it is PageDataItem && it.chapterId == 10105 } }
        fragment.binding.readerPageList.scrollToPosition(fragment.pageAdapter().itemCount - 1)
        assertTrue(fragment.showEndGuideIfLastPage())
        StartRun.waitFor("the end page") { shadowOf(reader).peekNextStartedActivity() != null }
        val end = run.openNext(reader) as EndActivity
        // The book is not scored yet: the end page offers its rating.
        StartRun.waitFor("the rating offered") { end.supportFragmentManager.fragments.any { it is net.lorrefen.freenovel.app.reader.dialog.EndRateDialog } }
        StartRun.waitFor("the book's row") { end.window.decorView.findViewById<View>(R.id.tv_end_share) != null }
        // The book's end page recommends by AI tag (tj/chapterEndByAiTag): Winter Court shares its tag "magic".
        StartRun.waitForTexts({ end.window.decorView }, "Winter Court", "magic")
        StartRun.click(end.window.decorView.findViewById<View>(R.id.tv_end_share))
        val chooser = shadowOf(end).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("The Iron Garden"))
        // The offer shows no stars (her score: none yet); 4 stars tapped and submitted make the book's score 4.0, with no error shown.
        val rate = end.supportFragmentManager.fragments.filterIsInstance<EndRateDialog>().single()
        val stars = rate.mBinding.bookScore.getStarView()
        StartRun.waitFor(3) { stars.rating > 0 }
        assertEquals(0f, stars.rating)
        val x = stars.paddingLeft + (stars.width - stars.paddingLeft - stars.paddingRight) * 0.7f
        StartRun.touchAt(stars, x, stars.height / 2f)
        assertEquals(4f, stars.rating)
        val answered = java.util.concurrent.CountDownLatch(1)
        rate.mBinding.bookScore.mViewModel.commentSubject.subscribe { answered.countDown() }
        StartRun.click(rate.mBinding.rateSubmit)
        // A quick answer: it comes before the closed dialog's teardown (which drops its requests) runs on the main thread.
        answered.await(10, java.util.concurrent.TimeUnit.SECONDS)
        StartRun.waitFor("the dialog closed") { end.supportFragmentManager.fragments.none { it is EndRateDialog } }
        assertNotEquals(end.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        BookDetailActivity.start(end, "101", "search")
        val detail = run.openNext(end)
        StartRun.waitForTexts({ detail.window.decorView }, "4.0")
    }
}
