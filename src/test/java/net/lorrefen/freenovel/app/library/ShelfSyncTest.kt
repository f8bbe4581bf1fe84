package net.lorrefen.freenovel.app.library

import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import app.repository.AuthCallback
import com.elritix.data.network.request.AuthEmailModel
import com.elritix.data.network.request.ShelfSyncModel
import backend.Backend
import config.AppConfig
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.time.Duration
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.StartRun
import net.lorrefen.freenovel.app.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** The Library tab's shelf sync: the tab enqueues BookshelfPullWorker as it opens. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShelfSyncTest {
    companion object {
        val backend: Backend get() = StartRun.backend
        @BeforeClass @JvmStatic fun start() { StartRun.backend }
    }

    private fun offMain(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    /** Ana signs out again: the API client that keeps her token is shared with the tests that follow. */
    @After fun signOut() = StartRun.signOut()

    @Test fun openingTheLibrarySendsTheBooksAddedHereAndShowsTheCloudShelf() {
        val main = StartRun().launch() as MainActivity
        // Ana signs in as the email login does; 102 is on her cloud shelf from another device, 101 is added here.
        val api = AppConfig.bookApi()
        StartRun.signIn("ana@example.org", "ana-pass")
        api.syncShelfCloud(ShelfSyncModel(intArrayOf(102))).blockingGet()
        offMain { AppConfig.repository().updateBookshelf(101) }

        main.showTab(0)
        StartRun.waitFor("both books on the shelf", 30) {
            main.findViewById<View?>(R.id.shelf_list)?.let { StartRun.visibleTexts(it) }.orEmpty().containsAll(listOf("The Iron Garden", "Salt and Starlight"))
        }
        assertEquals(setOf(101, 102), api.syncShelfCloud(ShelfSyncModel()).blockingGet().map { it.bookId }.toSet())
    }

    /** Gus takes a book off his library here (as History's "remove from library" does: queued, not pushed), the Library tab's pull sends it,
     *  and the book comes back from another device: the next pull keeps it, the removal was handled and is not sent again. */
    @Test fun aBookRemovedHereAndAddedAgainElsewhereStaysOnTheShelf() {
        val main = StartRun().launch() as MainActivity
        val api = AppConfig.bookApi()
        StartRun.signIn("gus@example.org", "gus-pass")
        // His cloud shelf is shared with the other classes of the run: it starts empty here.
        api.syncShelfCloud(ShelfSyncModel(intArrayOf(), api.syncShelfCloud(ShelfSyncModel()).blockingGet().map { it.bookId }.toIntArray())).blockingGet()
        val work = WorkManager.getInstance(main)
        fun pull() {
            val before = work.getWorkInfosForUniqueWork("BookshelfPullWorker").get().map { it.id }
            main.showTab(1)
            StartRun.waitFor(1) { false }
            main.showTab(0)
            StartRun.waitFor("the shelf pulled", 30) {
                work.getWorkInfosForUniqueWork("BookshelfPullWorker").get().let { w -> w.any { it.id !in before } && w.all { it.state.isFinished } }
            }
        }
        offMain { AppConfig.repository().updateBookshelf(101) }
        pull()
        offMain { AppConfig.repository().removeFromShelf(101) }
        pull()
        assertEquals(emptyList<Int>(), api.syncShelfCloud(ShelfSyncModel()).blockingGet().map { it.bookId })

        api.syncShelfCloud(ShelfSyncModel(intArrayOf(101))).blockingGet()
        pull()
        assertEquals(listOf(101), api.syncShelfCloud(ShelfSyncModel()).blockingGet().map { it.bookId })
        StartRun.waitForTexts({ main.findViewById(R.id.shelf_list) }, "The Iron Garden")
    }
}
