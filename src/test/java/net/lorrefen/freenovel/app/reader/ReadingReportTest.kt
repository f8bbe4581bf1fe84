/*
 * Checks the reading-time row kept per day in the app's Room database while Ana is signed in on
 * the backend that StartRun shares. One test seeds a row with unreported seconds, schedules the
 * report and waits for the pending count to reach zero. The other opens a book, pauses the reader
 * and waits for today's total to grow. Database reads and writes run on the io scheduler and block
 * the test until they finish. Ana is signed out after each test.
 */
package net.lorrefen.freenovel.app.reader

import android.os.Looper
import app.book.entity.ChapterEntity
import app.data.dao.ConnectionAction
import app.home.more.DatabaseProvider
import app.repository.AuthCallback
import app.util2.DimenUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.request.AuthEmailModel
import backend.Backend
import config.AppConfig
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URI
import java.time.Duration
import net.lorrefen.freenovel.StartRun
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

/** The reader's reading report: ReadingReportWorker, queued as the reader pauses, sends today's unreported seconds. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ReadingReportTest {
    companion object {
        /**
         * This delegates to StartRun.backend, so this class sees the same backend as the other
         * test classes.
         */
        val backend: Backend get() = StartRun.backend
        @BeforeClass @JvmStatic fun start() { StartRun.backend }
    }

    /**
     * This keeps database work off the Robolectric main thread. It blocks until the action
     * completes and rethrows any error it raised.
     */
    private fun offMain(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    /** Ana signs out again: the API client that keeps her token is shared with the tests that follow. */
    @After fun signOut() = StartRun.signOut()

    @Test fun pausingTheReaderReportsTodaysUnreportedSecondsAndClearsThem() {
        StartRun().launch()
        val api = AppConfig.bookApi()
        StartRun.signIn("ana@example.org", "ana-pass")
        // Ana read 700 s today, 650 of them not yet reported (the row ReadingTimeRecorder keeps).
        val day = (DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L).toInt()
        // The casts unwrap the database that AppConfig's store holds down to AppDatabase. Any
        // other wrapper makes them throw.
        val dao = ((AppConfig.store.database.target as DatabaseProvider).wrapped as AppDatabase).getSearchHistoryDao()
        // The row is written and committed before the report is scheduled, so the worker finds it.
        offMain { androidx.room.util.performBlocking(dao.database, false, true, ConnectionAction(dao, ChapterEntity(day, 1, 700, 650), 0)) }

        work.AppConstants.scheduleReadingReport()
        // The row is reloaded by the same book 1 and day key used for the insert. The `!!` fails
        // the test if the row is gone.
        fun today() = Single.fromCallable { dao.loadBookmark(1, day)!! }.subscribeOn(Schedulers.io()).blockingGet()
        StartRun.waitFor("the report sent", 30) { today().pendingTimeSeconds == 0 }
        // The report clears only the pending seconds. The total of 700 must stay.
        assertEquals(700, today().totalTimeSeconds)
    }

    @Test fun pausingTheReaderRecordsTheSecondsRead() {
        val run = StartRun()
        val main = run.launch()
        StartRun.signIn("ana@example.org", "ana-pass")
        val day = (DimenUtils.startOfDay(System.currentTimeMillis()) / 1000L).toInt()
        val dao = ((AppConfig.store.database.target as DatabaseProvider).wrapped as AppDatabase).getSearchHistoryDao()
        // A missing row counts as 0, so the first read of the day still gives a baseline.
        fun seconds() = Single.fromCallable { dao.loadBookmark(1, day)?.totalTimeSeconds ?: 0 }.subscribeOn(Schedulers.io()).blockingGet()
        val before = seconds()
        run.openReader(main, "101", "The Iron Garden")
        // This pauses the reader activity that openReader added last to run.opened.
        run.opened.last().pause()
        // Any growth passes, because the seconds recorded depend on how long the reader stayed
        // open.
        StartRun.waitFor("today's row grown") { seconds() > before }
    }
}
