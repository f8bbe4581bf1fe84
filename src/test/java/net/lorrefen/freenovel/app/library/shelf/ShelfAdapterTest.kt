/*
 * Tests ShelfAdapter without any activity. Rows are made and bound by calling the adapter's own
 * onCreateViewHolder and onBindViewHolder on a bare FrameLayout, and their child views are then
 * read by id. One test binds a shelf book next to a recommendation tile and compares progress and
 * badge. The other turns on edit mode with one id selected, checks the checkboxes, then clears the
 * selection and checks the count and the rebound row.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.model.Book
import app.model.BookAndExtension
import app.model.BookExtension
import com.elritix.domain.model.Image
import net.lorrefen.freenovel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

/** The bookshelf grid of the Library tab: shelf books, the recommendation tile, and books checked for deletion. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShelfAdapterTest {
    /**
     * Every field is empty or zero except id, name, chapterCount and bookUpdateState, so only
     * those can affect what the tests assert.
     */
    private fun book(id: Int, name: String, chapters: Int, updated: Boolean = false) = Book(
        id = id, sectionId = 0, userId = 0, name = name, authorName = "", label = "", intro = "", shortIntro = "",
        tags = "", updateTime = 0, chapterCount = chapters, lastChapterId = 0, lastChapterTitle = "", wordCount = 0,
        status = 0, className = "", subclassName = "", wholeSubscribe = false, voteNumber = 0, readNumber = 0,
        badgeText = "", evaluation = "", cover = Image("", ""), latestChapterUpdate = 0, bookUpdateState = updated,
        score = 0f, bookTag = "", createTime = 0, copyright = "", isOriginal = 0, ageClass = "", isTts = false,
        totalPv = "", rankGroupId = null, rankType = null, dataId = null, traceId = "", sourceTotalPv = 0, authorId = 0
    )

    /**
     * Puts indexPosition fourth in the extension. The first test expects progress 10 from index 9
     * with 40 chapters, so the bar reads index plus one out of chapterCount.
     */
    private fun onShelf(book: Book, indexPosition: Int) =
        BookAndExtension(book, BookExtension(book.id, 0, 0, indexPosition, "", 0, true, false, 1, false, "", ""))

    /**
     * Each call makes a new holder with view type 0 and returns its view. Calling it twice for the
     * same position gives two independent views.
     */
    private fun ShelfAdapter.bound(position: Int): View {
        val holder = onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        onBindViewHolder(holder, position)
        return holder.itemView
    }

    @Test fun shelfBooksShowReadingProgressAndTheRecommendationTileShowsItsBadge() {
        val adapter = ShelfAdapter()
        adapter.setNewData(mutableListOf(
            onShelf(book(5, "Shelf book", 40), 9),
            BookAndExtension(book(6, "Recommended", 10), BookExtension("Hot", "#ff0000")),
        ))

        val shelf = adapter.bound(0)
        assertEquals("Shelf book", shelf.findViewById<TextView>(R.id.item_shelf_name).text.toString())
        val progress = shelf.findViewById<ProgressBar>(R.id.read_progress)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(10, progress.progress)
        assertEquals(40, progress.max)
        assertEquals(View.GONE, shelf.findViewById<View>(R.id.recommend_badge).visibility)

        // The recommendation tile hides the progress bar and shows the badge with its text, the
        // reverse of the shelf row above.
        val tile = adapter.bound(1)
        assertEquals("Recommended", tile.findViewById<TextView>(R.id.item_shelf_name).text.toString())
        assertEquals(View.GONE, tile.findViewById<View>(R.id.read_progress).visibility)
        assertEquals(View.VISIBLE, tile.findViewById<View>(R.id.recommend_badge).visibility)
        assertEquals("Hot", tile.findViewById<TextView>(R.id.recommend_badge).text.toString())
    }

    @Test fun booksCheckedForDeletionShowCheckedInEditModeAndClearingResetsTheCount() {
        val adapter = ShelfAdapter()
        adapter.setNewData(mutableListOf(onShelf(book(5, "A", 10), 0), onShelf(book(7, "B", 10), 0)))
        // The selection is written straight into selectedIds. Position 1 holds book 7, so only
        // that row should bind as checked.
        adapter.editMode = true
        adapter.selectedIds.add(7)

        assertEquals(View.VISIBLE, adapter.bound(1).findViewById<View>(R.id.item_shelf_shadow).visibility)
        assertEquals(true, adapter.bound(1).findViewById<CheckBox>(R.id.item_shelf_checkbox).isChecked)
        assertEquals(false, adapter.bound(0).findViewById<CheckBox>(R.id.item_shelf_checkbox).isChecked)

        // Clearing both empties selectedIds and publishes 0 on selectionState's subject; the next
        // asserts check both.
        adapter.clearSelection()
        assertEquals(0, adapter.selectedIds.size)
        assertEquals(0, adapter.selectionState.subject.value)
        assertEquals(false, adapter.bound(1).findViewById<CheckBox>(R.id.item_shelf_checkbox).isChecked)
    }
}
