/*
 * Exercises the message list end to end against the test backend: accounts, comments, the Mine
 * tab's row and badge, and the message screen. The first test seeds its own comment and reply over
 * HTTP before launching, then signs in through the app and follows the Mine tab's message row to
 * the list. The second test holds the backend's monitor while the message screen opens, so the
 * list's first request gets no answer and the error view appears. StartRun.signOut runs after each
 * test.
 */
package net.lorrefen.freenovel.app.message

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import org.junit.Assert.assertTrue
import com.elritix.data.network.ApiClient
import com.elritix.data.network.request.AuthEmailModel
import lj.BookApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Ana's messages from the Mine tab: Ben's reply to her comment is listed, marked unread. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MessageListTest {
    /**
     * Reading StartRun.backend once before the class makes its setup happen ahead of both tests.
     */
    companion object {
        @JvmStatic @BeforeClass fun backend() { StartRun.backend }
    }

    /**
     * This also runs after the second test, which never signs in.
     */
    @After fun signOut() = StartRun.signOut()

    @Test fun mineMessageRowListsTheReplyToHerComment() {
        // Ana comments on book 103, Ben replies to it on the stand-in (her own comment: other tests may delete the seeded ones).
        val url = System.getProperty("freenovel.api.url")
        // post logs in through the app's own API client to get a bearer token. It then sends the
        // JSON body straight to the comment endpoint with plain OkHttp and returns the response
        // text; use closes the response.
        fun post(email: String, password: String, body: String): String {
            val token = ApiClient(url).create(BookApi::class.java).loginWithEmail(AuthEmailModel(email = email, password = password)).blockingGet().token
            return OkHttpClient().newCall(Request.Builder().url(url.trimEnd('/') + "/v1/comment.post").header("Authorization", "Bearer $token")
                .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        }
        // The new comment's id is cut out of the raw JSON with a regex, and !! fails the test here
        // if there is none. The reply below passes it as parent_id, so the reply targets this
        // fresh comment.
        val mine = Regex("\"comment_id\":(\\d+)").find(post("ana@example.org", "ana-pass", """{"comment_target":103,"comment_content":"Loved it."}"""))!!.groupValues[1]
        post("ben@example.org", "ben-pass", """{"comment_target":103,"comment_content":"Thanks, Ana!","parent_id":$mine}""")

        val run = StartRun()
        val main = run.launch() as MainActivity
        StartRun.signIn("ana@example.org", "ana-pass")
        main.showTab(3)
        // findViewById can return null until the tab's fragment has inflated, hence the View? type
        // and the null-safe check.
        StartRun.waitFor("the Mine tab's message row") { main.findViewById<View?>(R.id.message)?.isShown == true }
        // Its badge counts the unread reply.
        StartRun.waitFor("the messages badge at 1") { main.findViewById<android.widget.TextView>(R.id.message_badge).let { it.isShown && it.text.toString() == "1" } }
        StartRun.click(main.findViewById<View>(R.id.message))
        // peekNextStartedActivity leaves the intent in the queue, so openNext can still find it on
        // the next line.
        StartRun.waitFor("the message screen") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        val messages = run.openNext(main) as MessageActivity
        // waitFor moves the clock on, so the list lays out its new rows.
        StartRun.waitFor("Ben's reply listed") {
            StartRun.visibleTexts(messages.findViewById(R.id.message_list)).containsAll(listOf("Ben replied to your comment", "Thanks, Ana!"))
        }
        // The row is picked by its text among the list's children, since the reply need not be the
        // first message.
        val row = messages.findViewById<ViewGroup>(R.id.message_list).children.first { "Thanks, Ana!" in StartRun.visibleTexts(it) }
        // isShown also requires every ancestor to be visible, so this checks that the hint is
        // really on screen in that row.
        assertTrue(row.findViewById<View>(R.id.item_message_hint).isShown)
    }

    /** The messages' first page gets no answer in time (the stand-in kept busy): the error view offers its retry. */
    @Test fun aFailedPageShowsTheErrorView() {
        val run = StartRun()
        val main = run.launch() as MainActivity
        // This test does not sign in before opening the message screen.
        main.showTab(3)
        StartRun.waitFor("the Mine tab's message row") { main.findViewById<View?>(R.id.message)?.isShown == true }
        // Holding the backend object's monitor delays whatever backend code locks on it, so the
        // first page's request stays unanswered while this block runs.
        synchronized(StartRun.backend) {
            StartRun.click(main.findViewById<View>(R.id.message))
            StartRun.waitFor("the message screen") { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
            val messages = run.openNext(main) as MessageActivity
            val fragment = messages.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
            // The error view appears only after the request gives up, so this wait gets a longer
            // limit of 30.
            StartRun.waitFor("the error view", 30) { messages.getString(R.string.something_went_wrong) in StartRun.visibleTexts(fragment.requireView()) }
        }
    }
}
