/*
 * Tests ShareDialogFragment on its own. Each test opens it in a fresh FragmentActivity with string
 * arguments (title, des, link, img_url), taps one of its buttons by view id, and lets the main
 * looper run. It then checks the intents the activity started, taken one by one from its shadow.
 * The "others" button must start a chooser wrapping an ACTION_SEND of plain text. That text joins
 * the title, the description and the link (or, with no link, the image address) with newlines and
 * leaves missing parts out. Every button must also remove the dialog from the fragment manager.
 */
package share

import net.lorrefen.freenovel.StartRun
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Sharing a book from the share dialog: the "others" button hands a text to ACTION_SEND through a chooser. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShareDialogFragmentTest {

    private fun open(vararg args: Pair<String, String>): Pair<FragmentActivity, ShareDialogFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the built but not yet created activity, so it is in place before
        // setup() creates it and before the dialog's views inflate against it.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = ShareDialogFragment().apply { arguments = bundleOf(*args) }
        dialog.show(activity.supportFragmentManager, "share")
        // Running the main looper commits the show transaction and creates the dialog's view.
        // Without it, the requireView() call in click would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to dialog
    }

    private fun click(dialog: ShareDialogFragment, id: Int) {
        StartRun.click(dialog.requireView().findViewById<View>(id))
        // Lets anything the tap posted to the main thread run before the test looks at started
        // activities or the fragment manager, such as the dismissal's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text that reached ACTION_SEND, or null when nothing was started. */
    private fun sharedText(activity: FragmentActivity): Intent? {
        // nextStartedActivity removes the intent it returns, so each call looks at the next
        // started activity. A second call after one share gives null.
        val started = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        // getParcelableExtra with only a key is deprecated from API 33 on; the inner ACTION_SEND
        // intent is read through it all the same.
        @Suppress("DEPRECATION")
        return started.getParcelableExtra(Intent.EXTRA_INTENT)
    }

    @Test fun othersButtonSharesTheBookAsTextAndClosesTheDialog() {
        // The text is expected as "The Book", "A story" and the link on three lines. The subject
        // carries the title alone.
        val (activity, dialog) = open("title" to "The Book", "des" to "A story", "link" to "https://example.org/book/7")
        click(dialog, R.id.btn_others)
        val send = sharedText(activity)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("The Book", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("The Book\nA story\nhttps://example.org/book/7", send.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(activity.supportFragmentManager.findFragmentByTag("share"))
    }

    @Test fun sharedTextSkipsAMissingDescriptionAndFallsBackToTheImageWithoutALink() {
        // No description and no link: the text is the title, then the image address.
        val (a1, d1) = open("title" to "T", "img_url" to "https://example.org/cover.png")
        click(d1, R.id.btn_others)
        assertEquals("T\nhttps://example.org/cover.png", sharedText(a1)!!.getStringExtra(Intent.EXTRA_TEXT))

        // When both a link and an image are given, the link is used and the image is left out.
        val (a2, d2) = open("title" to "T", "link" to "https://example.org/b", "img_url" to "https://example.org/cover.png")
        click(d2, R.id.btn_others)
        assertEquals("T\nhttps://example.org/b", sharedText(a2)!!.getStringExtra(Intent.EXTRA_TEXT))

        // With no arguments at all, a chooser still starts, and its text is empty.
        val (a3, d3) = open()
        click(d3, R.id.btn_others)
        assertEquals("", sharedText(a3)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun facebookButtonHandsTheLinkToFacebooksShareDialog() {
        // a normal permission the manifest asks for, granted at install on a device
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        val (activity, dialog) = open("title" to "The Book", "link" to "https://example.org/book/7")
        click(dialog, R.id.btn_fb)
        // Only the class of the next started activity is checked, not the data handed to it.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(activity.supportFragmentManager.findFragmentByTag("share"))
    }

    @Test fun cancelClosesTheDialogWithoutSharing() {
        val (activity, dialog) = open("title" to "T", "link" to "https://example.org/b")
        // Checking that the dialog was added first means the missing tag afterwards shows the
        // dialog was dismissed, not that it never showed.
        assertTrue(dialog.isAdded)
        click(dialog, R.id.cancel_button)
        // Cancel must start nothing, so no chooser intent is waiting.
        assertNull(sharedText(activity))
        assertNull(activity.supportFragmentManager.findFragmentByTag("share"))
    }
}
