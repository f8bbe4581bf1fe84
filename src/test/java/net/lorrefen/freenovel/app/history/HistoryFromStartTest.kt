/*
 * Launches the app, signs in and puts book 101 on the cloud shelf, then writes a reading position
 * for it into the local database before opening history from the Library toolbar. It checks the
 * row's texts and that tapping the row starts an activity carrying book_id 101. Then, in edit
 * mode, it selects that one row, confirms the delete dialog and expects the empty state. The steps
 * depend on their order: the shelf must already show the book before its stored progress row is
 * loaded and changed.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import android.view.ViewGroup
import app.repository.UserDataRepository
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.request.ShelfSyncModel
import config.AppConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Reading history from the Library tab's history item: the list, a row opening its book, and deleting an entry. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class HistoryFromStartTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { StartRun.backend }
    }

    @After fun signOut() = StartRun.signOut()

    @Test fun aReadBookIsListedAndItsEntryDeleted() {
        val main = StartRun().launch() as MainActivity
        StartRun.signIn("ben@example.org", "ben-pass")
        // blockingGet holds the test until the sync request has answered, so the shelf list below
        // has the book to show.
        AppConfig.bookApi().syncShelfCloud(ShelfSyncModel(intArrayOf(101))).blockingGet()
        main.showTab(0)
        StartRun.tapGuideAway(main)
        StartRun.waitForTexts({ main.findViewById(R.id.shelf_list) }, "The Iron Garden")
        // Ben has read a chapter of 101: its position is stored as the reader's ReadingPositionSaver stores it.
        Completable.fromAction {
            val store = (AppConfig.repository() as UserDataRepository).store
            val dao = ((store.database.target as DatabaseProvider).wrapped as AppDatabase).getShelfOpDao()
            dao.saveProgress(dao.loadProgress(store.getUserId(), 101)!!.apply { chapterId = 10101; chapterTitle = "Chapter 1"; readTime = System.currentTimeMillis() / 1000 })
        }.subscribeOn(Schedulers.io()).blockingAwait()
        val library = main.supportFragmentManager.findFragmentByTag("LibraryFragment") as LibraryFragment
        // performIdentifierAction runs the menu item's action as a tap would, without needing the
        // toolbar's item on screen.
        library.binding.toolbar.menu.performIdentifierAction(R.id.bookshelf_manager_history, 0)
        StartRun.waitFor("the history screen") { main.supportFragmentManager.findFragmentByTag("HistoryFragment")?.view != null }
        val history = main.supportFragmentManager.findFragmentByTag("HistoryFragment") as HistoryFragment
        val list = { history.view?.findViewById<ViewGroup?>(R.id.history_list) }
        StartRun.waitForTexts(list, "The Iron Garden", "Last read: Chapter 1")
        // A row tapped opens its book in the reader.
        StartRun.touch(list()!!, "The Iron Garden")
        // nextStartedActivity takes the intent the row tap started; with a missing extra
        // getIntExtra returns 0, and the assert fails.
        assertEquals(101, org.robolectric.Shadows.shadowOf(main).nextStartedActivity.getIntExtra("book_id", 0))

        history.binding.toolbar.menu.performIdentifierAction(R.id.manager, 0)
        // Until edit mode shows the checkboxes, a touch on the row opens the book instead of
        // selecting it.
        StartRun.waitFor("the rows' check boxes") { list()?.findViewById<View?>(R.id.history_item_book_checkbox)?.isShown == true }
        StartRun.touch(list()!!, "The Iron Garden")
        StartRun.waitForTexts({ history.view }, "1 Selected")
        StartRun.click(history.binding.historyDelete)
        // The confirmation is a separate fragment held by selectionController, and its view exists
        // only once it is shown.
        StartRun.waitFor("the delete dialog") { history.selectionController.view != null }
        StartRun.click(history.selectionController.requireView().findViewById<View>(R.id.dialog_library_delete))
        // Deleting the only entry leaves the list empty, so the there_is_nothing text appears.
        StartRun.waitForTexts({ history.view }, history.getString(R.string.there_is_nothing))
    }
}
