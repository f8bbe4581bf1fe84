/*
 * Tests the adapter of TagListController inside a real list on a Robolectric activity. Each test
 * feeds the controller books through setBooks or addBooks, and may add an "ended" or "failed"
 * footer. It then lets the main looper run, so the posted model builds and the layout pass finish.
 * Finally it checks the row views the list laid out, reading each book name from its
 * store_item_book_name text view. The tap test sets a listener that records the id it reports.
 */
package net.lorrefen.freenovel.app.tag

import net.lorrefen.freenovel.StartRun
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.SearchBook
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** A tag's book list: the rows TagListController builds and what a tap on a row reports. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagListControllerTest {
    /**
     * setup() takes the activity through create, start and resume, so a view set as its content
     * gets a window to be measured and laid out in.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val controller = TagListController()
    /**
     * Setting the list as the content view attaches it to that window. Without that no layout pass
     * runs, and rows() would find no children.
     */
    private val list = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = controller.adapter
        activity.setContentView(this)
    }

    /**
     * Returns only the row views the list has attached. Rows below the visible height would be
     * missing, so each test keeps to three rows at most.
     */
    private fun rows(): List<View> {
        // Rebuilds after the first are posted to the main thread.
        // A frame passes: the window lays the list out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        return list.children.toList()
    }

    /**
     * A row without the book-name view, such as a footer, has no such TextView, and reading its
     * text fails. So mapping every row through this checks that only book rows are present.
     */
    private fun name(row: View) = row.findViewById<TextView>(R.id.store_item_book_name).text.toString()

    @Test
    fun listsTheBooksAndATapReportsTheBookId() {
        var tapped: String? = null
        // Only the first listener argument, the book's id, is kept; the other three are ignored.
        controller.setOnBookItemClickedListener { id, _, _, _ -> tapped = id }
        controller.setBooks(listOf(SearchBook(11, "First"), SearchBook(12, "Second")))
        controller.showLoadMoreEnded()

        val rows = rows()
        // The first two rows are the books in the order given, and the third is the footer added
        // by showLoadMoreEnded.
        assertEquals(listOf("First", "Second"), rows.take(2).map(::name))
        assertEquals(true, rows[2] is LoadMoreEndedItem)

        // Tapping the second row must report the number 12 given for "Second", as the string "12".
        StartRun.click(rows[1])
        assertEquals("12", tapped)
    }

    @Test
    fun anAppendedPageReplacesTheFooter() {
        controller.setBooks(listOf(SearchBook(11, "First")))
        controller.showLoadMoreFailed()
        // With one book and a failed load, the failed footer is the last row.
        assertEquals(true, rows().last() is LoadMoreFailedItem)

        // Appending a page must drop the failed footer. Mapping all rows through name() passes
        // only when exactly the two book rows remain, since a footer row has no name view.
        controller.addBooks(listOf(SearchBook(12, "Second")))
        val rows = rows()
        assertEquals(listOf("First", "Second"), rows.map(::name))
    }
}
