package net.lorrefen.freenovel.app.library

import android.view.View
import android.view.ViewGroup
import config.AppConfig
import com.elritix.data.network.request.ShelfSyncModel
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The Library tab: its sort menu, the shelf synced from the stand-in, reading on from it, a book's info dialog, deleting books. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class LibraryTabTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    /** Ben signs in with 101 and 102 on his cloud shelf, and opens the Library tab: the shelf with its recommended book on top.
     *  His cloud shelf is shared with the other classes of the run (a starter shelf, InitBookshelfWorker's, may have put 104 there): only 101 and 102 stay. */
    private fun openShelf(): Pair<LibraryFragment, () -> ViewGroup?> {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ben@example.org", "ben-pass")
        AppConfig.bookApi().syncShelfCloud(ShelfSyncModel(intArrayOf(101, 102), intArrayOf(103, 104))).blockingGet()
        main.showTab(0)
        StartRun.tapGuideAway(main)
        val shelf = { main.findViewById<ViewGroup?>(R.id.shelf_list) }
        StartRun.waitForTexts(shelf, "The Iron Garden", "Salt and Starlight", "Recommended")
        return main.supportFragmentManager.findFragmentByTag("LibraryFragment") as LibraryFragment to shelf
    }

    /** Taps "delete" in the library's delete dialog. */
    private fun confirmDelete(library: LibraryFragment) {
        StartRun.waitFor("the delete dialog") { library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")?.view != null }
        StartRun.click(library.childFragmentManager.findFragmentByTag("LibraryDeleteDialog")!!.requireView().findViewById<View>(R.id.dialog_library_delete))
    }

    @Test fun theTitleOpensTheSortMenuWhereTheSortIsChosen() {
        val main = StartRun().launch() as MainActivity
        main.showTab(0)
        StartRun.waitFor("the library") { main.supportFragmentManager.findFragmentByTag("LibraryFragment")?.view != null }
        StartRun.tapGuideAway(main)
        val library = main.supportFragmentManager.findFragmentByTag("LibraryFragment") as LibraryFragment
        val menu = library.sortPopup.popupWindow
        fun chosen() = listOf(R.id.sort_read, R.id.sort_update).filter { menu.contentView.findViewById<View>(it).isSelected }
        StartRun.click(library.binding.layoutTitle)
        assertEquals(listOf(R.id.sort_read), chosen())
        StartRun.click(menu.contentView.findViewById<View>(R.id.lib_sort_update))
        StartRun.click(library.binding.layoutTitle)
        assertEquals(listOf(R.id.sort_update), chosen())
    }

    @Test fun aTappedBookIsReadOnWhereItWasLeft() {
        val (library, shelf) = openShelf()
        StartRun.touch(shelf()!!, "The Iron Garden")
        val intent = shadowOf(library.requireActivity()).nextStartedActivity
        assertEquals(ReaderActivityNew::class.java.name, intent.component!!.className)
        assertEquals(101, intent.getIntExtra("book_id", 0))
        // Chapter 0: the reader opens where the book was left.
        assertEquals("0", intent.getStringExtra("chapter_id"))
    }

    @Test fun aLongPressedBookShowsItsInfoAndItsDeleteRemovesIt() {
        val (library, shelf) = openShelf()
        StartRun.touch(shelf()!!, "The Iron Garden", long = true)
        val info = ShadowDialog.getLatestDialog()!!
        StartRun.waitForTexts({ info.window!!.decorView }, "The Iron Garden")
        StartRun.click(info.findViewById<View>(R.id.action_book_delete))
        confirmDelete(library)
        StartRun.waitFor("the book gone") { shelf()?.let { "The Iron Garden" !in StartRun.visibleTexts(it) } == true }
        // The removal reaches the cloud shelf (BookshelfPushWorker, queued as the delete ends).
        StartRun.waitFor("the removal pushed") { AppConfig.bookApi().syncShelfCloud(ShelfSyncModel()).blockingGet().none { it.bookId == 101 } }
        StartRun.waitForTexts(shelf, "Salt and Starlight")
    }

    /** The recommended book on top, the most read one not on the shelf (bookshelf.gradeBook), turned down in its info dialog goes, there and on the stand-in
     *  (bookshelf.gradeDislike); the edit mode then deletes the books, and the empty shelf hides manage. */
    @Test fun aTurnedDownRecommendationGoesAndTheEditModeDeletesTheBooksLeavingAnEmptyShelfWithoutManage() {
        val (library, shelf) = openShelf()
        StartRun.waitForTexts(shelf, "Winter Court")
        StartRun.touch(shelf()!!, "Winter Court", long = true)
        StartRun.click(ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.action_book_dislike))
        StartRun.waitFor("the recommended book gone") { shelf()?.let { "Winter Court" !in StartRun.visibleTexts(it) } == true }
        assertTrue(AppConfig.bookApi().getShelfGradeBooks(0).blockingGet()["data"]!!.none { it.bookId == 104 })
        library.binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_edit, 0)
        StartRun.touch(shelf()!!, "Salt and Starlight")
        StartRun.touch(shelf()!!, "The Iron Garden")
        StartRun.click(library.requireView().findViewById<View>(R.id.shelf_delete))
        confirmDelete(library)
        StartRun.waitFor("the books gone") { shelf()?.let { StartRun.visibleTexts(it).isEmpty() } == true }
        // The menu's manage item (index 1) is hidden while the shelf is empty.
        StartRun.waitFor("manage hidden") { !library.binding.toolbar.menu.getItem(1).isVisible }
    }
}
