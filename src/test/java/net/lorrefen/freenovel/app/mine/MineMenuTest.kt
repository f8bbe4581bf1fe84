/*
 * Opens the Mine tab from a fresh launch and follows two of its rows: the rating dialog's
 * suggestion and the help centre. mine() waits until the tab's fragment has a view. open() clicks
 * a view, waits for the intent it starts and builds that activity through Robolectric. find()
 * searches a view tree depth-first for the first view of a given type. Backend setup and waiting
 * are borrowed from EmailLoginTest.
 */
package net.lorrefen.freenovel.app.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.binding.AccountCenterBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity
import net.lorrefen.freenovel.app.help.FeedBackActivity
import net.lorrefen.freenovel.app.login.EmailLoginTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The Mine tab's rating row and its dialog's suggestion, and the help-centre row. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MineMenuTest {
    companion object {
        /**
         * The backend setup is reused from EmailLoginTest, so both classes start it the same way.
         */
        @JvmStatic @BeforeClass fun backend() = EmailLoginTest.backend()
    }

    /** From the start to the Mine tab. */
    private fun mine(): MineFragment {
        val main = StartRun().launch() as net.lorrefen.freenovel.app.main.MainActivity
        main.showTab(3)
        var page: MineFragment? = null
        // The fragment is looked up by the tag stored in tabPages[3]. It counts as ready only once
        // its view exists, since its binding is used right after.
        EmailLoginTest.waitFor { page = main.supportFragmentManager.findFragmentByTag(main.tabPages[3]) as MineFragment?; page?.view != null }
        return page!!
    }

    private fun binding(page: MineFragment) = page.binding as AccountCenterBinding

    /** Taps [view] and opens the activity it starts. */
    private fun open(from: Activity, view: View): Activity {
        StartRun.click(view)
        var started: android.content.Intent? = null
        // nextStartedActivity removes each intent from the queue, so the loop stops on the first
        // activity started after the click.
        EmailLoginTest.waitFor { started = shadowOf(from).nextStartedActivity; started != null }
        // The class is loaded from the intent's component name, so open can build whatever
        // activity the row starts; passing the intent gives that activity its extras.
        val type = Class.forName(started!!.component!!.className).asSubclass(Activity::class.java)
        // Robolectric's setup() drives the activity through create, start and resume and makes it
        // visible.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        // The search goes depth-first in child order: the first match wins, and null comes back
        // when no view in the tree has the type.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }

    @Test fun ratingTapShowsTheRatingDialog() {
        val page = mine()
        StartRun.click(binding(page).rating)
        // The dialog is added through the page's parent fragment manager, so it is looked up there
        // rather than among the page's child fragments.
        EmailLoginTest.waitFor { page.parentFragmentManager.findFragmentByTag("RatingDialog") != null }
        val rating = page.parentFragmentManager.findFragmentByTag("RatingDialog") as RatingDialog
        assertTrue(rating.isAdded)
        // Its suggestion opens the feedback page (the start signed a guest in).
        val feedback = open(page.requireActivity(), rating.dialog!!.findViewById<View>(R.id.suggesting))
        assertTrue(feedback is UserFeedBackActivity)
    }

    @Test fun helpCentreLoadsItsPage() {
        val page = mine()
        val help = open(page.requireActivity(), binding(page).helpCenter) as FeedBackActivity
        var web: WebView? = null
        // The WebView may be added only after the activity is set up, so the tree is searched
        // until one appears.
        EmailLoginTest.waitFor { web = find(help.window.decorView, WebView::class.java); web != null }
        // lastLoadedUrl is the URL the shadow recorded from loadUrl; the page itself is never
        // fetched.
        assertEquals("https://h5.example/v1/h5/common/helpCenter.html", shadowOf(web!!).lastLoadedUrl)
    }
}
