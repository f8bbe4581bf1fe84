/*
 * Follows a share from the app's own screens. The test signs in and opens the fourth tab (index
 * 3). It taps the points store and builds the activity that tap started, using the same intent.
 * From that activity it finds the WebView and the object registered on it as the "AndroidProxy"
 * JavaScript interface. It then calls that object's startShare as the page would. The test waits
 * until a ShareDialogFragment with a view turns up anywhere in the fragment tree, taps its
 * "others" button, and checks the chooser's ACTION_SEND text.
 */
package share

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.webbridge.WebAppBridge
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * Sharing from the start: a web page of the app (the Mine tab's points store) asks its bridge to share
 * (WebAppBridge.startShare, the only opener of the share dialog), and the dialog's "others" button hands
 * the book's text to an ACTION_SEND chooser.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShareFromWebPageTest {
    companion object {
        /**
         * StartRun.backend is read once before any test in the class; the value is not used, only
         * the access.
         */
        @BeforeClass @JvmStatic fun startBackend() { StartRun.backend }
    }

    /**
     * Signs out after each test, so the sign-in done here does not carry over to the next test.
     */
    @After fun signOut() = StartRun.signOut()

    /**
     * Depth-first search of the view tree. The view itself is checked before its children, and the
     * first WebView met is returned; it returns null when the tree has none.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * Flattens the fragment tree: each list is followed by the fragments of each fragment's child
     * manager, recursively. A dialog shown from a nested fragment is found as well as one shown
     * from the activity.
     */
    private fun fragments(f: List<Fragment>): List<Fragment> = f + f.flatMap { fragments(it.childFragmentManager.fragments) }

    @Test fun pagesShareRequestSharesTheBookThroughTheChooser() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        main.showTab(3)
        shadowOf(Looper.getMainLooper()).idle()
        StartRun.click(main.findViewById<View>(R.id.points_store))
        shadowOf(Looper.getMainLooper()).idle()
        // The points-store tap only records a started intent. The next lines build that activity
        // from the class named in the intent, passing the intent itself so its extras reach the
        // activity.
        val intent = shadowOf(main).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val web = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow WebView returns the object added under "AndroidProxy". The cast fails if that
        // object is not a WebAppBridge.
        val bridge = shadowOf(webView(web.window.decorView)!!).getJavascriptInterface("AndroidProxy") as WebAppBridge
        // The third argument, the image address, is null; since a link is given, the expected text
        // would not use it anyway.
        bridge.startShare("The Iron Garden", "A garden that grows swords.", null, "https://example.org/book/101")
        var dialog: ShareDialogFragment? = null
        // The dialog may appear only after further main-thread work. The wait ends once it is
        // found and its view exists, so requireView() below does not throw.
        StartRun.waitFor("the share dialog") {
            dialog = fragments(web.supportFragmentManager.fragments).filterIsInstance<ShareDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        StartRun.click(dialog!!.requireView().findViewById<View>(R.id.btn_others))
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Title, description and link, one per line, as the dialog builds the text from what
        // startShare passed.
        assertEquals("The Iron Garden\nA garden that grows swords.\nhttps://example.org/book/101", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
