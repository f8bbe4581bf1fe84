/*
 * Drives HistorySelectAdapter directly, with no RecyclerView attached. row builds a ReadLogItem
 * from a book id and a last-read time secondsAgo before now, and bound creates a holder under a
 * bare FrameLayout and binds one position so its views can be read. The tests cover three things:
 * the selection, kept by book id with its count emitted through selectionSubject; the relative
 * last-read text; and how editMode swaps a row's checkbox for its add-to-library button.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import app.model.ReadLogItem
import io.reactivex.subjects.BehaviorSubject
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The reading-history list: its rows, and the rows picked for deletion. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HistorySelectAdapterTest {
    /**
     * Only the book id, the title and the read time vary. The time is in epoch seconds, so
     * secondsAgo is subtracted from now divided by 1000.
     */
    private fun row(bookId: Int, secondsAgo: Long = 0) = ReadLogItem(
        bookId, "Book $bookId", 10, "Chapter 3", 40, 3, 0,
        System.currentTimeMillis() / 1000 - secondsAgo, null, false
    )

    private fun HistorySelectAdapter.bound(position: Int): View {
        // Each call makes a new holder, so the returned view shows the adapter's state at that
        // moment.
        val holder = onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test fun rowsPickedForDeletionAreTrackedByBookIdAndCounted() {
        val adapter = HistorySelectAdapter()
        adapter.setNewData(mutableListOf(row(11), row(12), row(13)))
        // The cast requires selectionSubject to be a BehaviorSubject, so its latest count can be
        // read through value.
        val count = adapter.selectionSubject.subject as BehaviorSubject<Int>

        // Positions map to book ids: toggling 0 and 2 selects 11 and 13 with a count of 2.
        // Toggling 0 again removes 11 and the count drops to 1, and clearSelection empties the set
        // and emits 0.
        adapter.toggleSelection(0)
        adapter.toggleSelection(2)
        assertEquals(setOf(11, 13), adapter.selectedIds.toSet())
        assertEquals(2, count.value)

        adapter.toggleSelection(0)
        assertEquals(setOf(13), adapter.selectedIds.toSet())
        assertEquals(1, count.value)

        adapter.clearSelection()
        assertEquals(emptySet<Int>(), adapter.selectedIds.toSet())
        assertEquals(0, count.value)
    }

    @Test fun lastReadTimeIsShownFromJustNowUpToYears() {
        val minute = 60L
        val day = 24 * 60 * minute
        // Partial units are dropped, not rounded up: 20 days reads as 2 weeks, and 65 days as 2
        // months.
        val cases = listOf(
            30L to "Just Now",
            5 * minute to "5 minutes ago",
            3 * 60 * minute to "3 hours ago",
            2 * day to "2 days ago",
            20 * day to "2 weeks ago",
            65 * day to "2 months ago",
            365 * day to "1 year ago",
        )
        val adapter = HistorySelectAdapter()
        // Row i uses i as its book id and is bound at position i, so each case is checked against
        // its own row.
        adapter.setNewData(cases.mapIndexed { i, (ago, _) -> row(i, ago) }.toMutableList())
        cases.forEachIndexed { i, (_, text) ->
            assertEquals(text, adapter.bound(i).findViewById<TextView>(R.id.history_item_book_last_time).text.toString())
        }
    }

    @Test fun inEditModeRowsShowTheirCheckboxInsteadOfTheAddToLibraryButton() {
        val adapter = HistorySelectAdapter()
        adapter.setNewData(mutableListOf(row(21), row(22)))
        // The row is selected while edit mode is off: its checkbox stays hidden, yet the checked
        // state shown later comes from this selection.
        adapter.toggleSelection(1)

        var view = adapter.bound(1)
        assertEquals(View.GONE, view.findViewById<View>(R.id.history_item_book_checkbox).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_add_lib).visibility)

        adapter.editMode = true
        // Rebinding after editMode changes is required, since bound builds a new holder; book 22
        // at position 1 is checked and position 0 is not.
        view = adapter.bound(1)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.history_item_book_checkbox).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_add_lib).visibility)
        assertEquals(true, view.findViewById<CheckBox>(R.id.history_item_book_checkbox).isChecked)
        assertEquals(false, adapter.bound(0).findViewById<CheckBox>(R.id.history_item_book_checkbox).isChecked)
    }
}
