package net.lorrefen.freenovel.app.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import group.deny.free.widgets.StatusLayout
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
import net.lorrefen.freenovel.app.feedback.submit.FeedbackSubmitFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Ana's feedback from the help centre: sent with an image, listed, its detail opened and replied to. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class FeedbackFromStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    /** Taps [id] on [from] and opens the activity that it starts. */
    private fun StartRun.openBy(from: Activity, id: Int): FragmentActivity {
        StartRun.waitFor("view $id") { from.findViewById<View?>(id) != null }
        StartRun.click(from.findViewById<View>(id))
        StartRun.waitFor("the screen after $id") { shadowOf(from).peekNextStartedActivity() != null }
        return openNext(from) as FragmentActivity
    }

    @Test fun feedbackWithAnImageIsListedAndItsDetailTakesAReply() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        main.showTab(3)
        val mine = run.openBy(run.openBy(main, R.id.help_center), R.id.feedback_action)
        val submit = run.openBy(mine, R.id.feed_header_text)

        submit.findViewById<EditText>(R.id.feed_back_edit_input).setText("The reader skips a page.")
        // The add tile opens the picker (its tap, as the tile has no size here), which gives back one image.
        submit.supportFragmentManager.fragments.filterIsInstance<FeedbackSubmitFragment>().single().pickImageLauncher.launch("image/*")
        val picked = Uri.parse("content://pictures/page.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(submit.contentResolver).registerInputStream(picked, ByteArrayInputStream(png.toByteArray()))
        shadowOf(submit).receiveResult(shadowOf(submit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        StartRun.click(submit.findViewById<View>(R.id.feed_back_submit))
        StartRun.waitFor("the feedback sent") { submit.isFinishing }
        // The list gets the closed screen's result, as the system hands it back.
        shadowOf(mine).receiveResult(Intent(submit, submit.javaClass), shadowOf(submit).resultCode, shadowOf(submit).resultIntent)

        val list = mine.findViewById<RecyclerView>(R.id.user_feed_list)
        // waitFor moves the clock on, so the list lays out its new rows.
        StartRun.waitFor("the feedback listed") { "The reader skips a page." in StartRun.visibleTexts(list) }
        StartRun.tapRow(list, 0)
        val detail = run.openNext(mine) as FragmentActivity
        StartRun.waitFor("the feedback's detail") { "The reader skips a page." in StartRun.visibleTexts(detail.window.decorView) }

        StartRun.click(detail.findViewById<View>(R.id.feed_reply_submit))
        StartRun.waitFor("the reply dialog") { (detail.supportFragmentManager.findFragmentByTag("ReplyDialog") as ReplyDialog?)?.view != null }
        val reply = (detail.supportFragmentManager.findFragmentByTag("ReplyDialog") as ReplyDialog).requireView()
        reply.findViewById<EditText>(R.id.reply_feed_back_edit_input).setText("It is page 12.")
        StartRun.click(reply.findViewById<View>(R.id.reply_feed_back_submit))
        StartRun.waitFor("the reply in the detail") { "It is page 12." in StartRun.visibleTexts(detail.window.decorView) }
    }

    /** The error view's retry shows loading, and the reloaded list then takes its place. */
    @Test fun theListsRetryShowsTheReloadedList() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        main.showTab(3)
        val mine = run.openBy(run.openBy(main, R.id.help_center), R.id.feedback_action)
        val list = mine.supportFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().single()
        val status = mine.findViewById<StatusLayout>(R.id.user_feed_status)
        StartRun.waitFor("the first load") { list.viewModel.subject.hasValue() }
        StartRun.waitFor(1) { false }
        // The stand-in answers every load: the list's error view, as a failed load leaves it.
        list.mStateHelper.showError()
        StartRun.click(mine.findViewById<View>(R.id.state_error_retry))
        StartRun.waitFor("the reloaded list") { status.state == StatusLayout.State.CONTENT }
    }
}
