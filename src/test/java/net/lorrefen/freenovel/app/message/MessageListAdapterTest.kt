/*
 * Builds a MessageListAdapter by hand inside a bare Robolectric activity and checks how it binds
 * rows, with no backend involved. Rows come from calling onCreateViewHolder and onBindViewHolder
 * directly. The RecyclerView parent only supplies a layout manager, so nothing is laid out or
 * scrolled. The default time zone is set to UTC before each test and restored afterwards, so the
 * formatted times do not depend on the machine. The second test checks that a tag the adapter does
 * not style still has its markers stripped.
 */
package net.lorrefen.freenovel.app.message

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.MessageList
import net.lorrefen.freenovel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.util.TimeZone

/** One row of the message list: text with its link, title, time, the unread hint, and a tap on the link. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class MessageListAdapterTest {
    private val zone = TimeZone.getDefault()

    @Before fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After fun restore() = TimeZone.setDefault(zone)

    @Test fun rowShowsTheMessageAndItsLinkOpens() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The RecyclerView serves only as the parent for inflation and is never attached to the
        // activity.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = MessageListAdapter()
        // The two rows cover both branches. The first has a link tag, a non-zero time and status
        // unread. The second has plain text, time 0 and status read.
        adapter.setNewData(mutableListOf(
            MessageList(1, "Ana replied", "Ana: <a: https://lorrefen.net/book/101>see the book</a> now", "unread", 1700000000L),
            MessageList(2, "Welcome", "Hello", "read", 0L)))
        // Each holder is created for the view type of its own position and then bound to that same
        // position.
        val rows = (0..1).map { i -> adapter.onCreateViewHolder(list, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }.itemView }

        val desc = rows[0].findViewById<TextView>(R.id.item_message_desc)
        // The tag's markers and URL are removed; only its label stays, between the surrounding
        // words.
        assertEquals("Ana: see the book now", desc.text.toString())
        assertEquals("Ana replied", rows[0].findViewById<TextView>(R.id.item_message_title).text.toString())
        // add_time is in seconds
        assertEquals("14 Nov, 2023 22:13:20", rows[0].findViewById<TextView>(R.id.item_message_time_stamp).text.toString())
        // With the default zone set to UTC, 0 prints as the start of the epoch; in another zone
        // the hour, and possibly the day, would shift.
        assertEquals("01 Jan, 1970 00:00:00", rows[1].findViewById<TextView>(R.id.item_message_time_stamp).text.toString())
        // The hint shows on unread messages only.
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.item_message_hint).visibility)
        // The hint is GONE, not INVISIBLE, so a read row reserves no space for it.
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.item_message_hint).visibility)

        val text = desc.text as Spanned
        // single() fails if the link produced no clickable span or more than one.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("see the book", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(desc)
        // The click's intent is recorded by the activity's shadow, so nothing outside the test has
        // to handle it.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://lorrefen.net/book/101"), opened.data)
        assertEquals("message", opened.getStringExtra("source"))
    }

    @Test fun colourTagTheParserCannotReadLeavesItsTextPlain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = MessageListAdapter()
        // According to the test's name, this colour value is one the parser cannot read; the row
        // must still show the inner text with both tags removed.
        adapter.setNewData(mutableListOf(MessageList(1, "Event", "<c: gold>Gold week</c> starts today", "unread", 0L)))
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("Gold week starts today", row.findViewById<TextView>(R.id.item_message_desc).text.toString())
    }
}
