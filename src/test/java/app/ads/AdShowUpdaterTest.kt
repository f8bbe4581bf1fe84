/*
 * Runs AdShowUpdater against an in-memory ads_config table holding rows for users 7 and 8, then
 * reads back each row's showNum and lastShowTime by page and user.
 */
package app.ads

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** An ad page's show count and last show time after a show: the frequency cap the ads config keeps per user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdShowUpdaterTest {

    /**
     * JUnit makes a new instance per test, so each test opens its own empty database and seeds
     * these rows.
     */
    private val db: SQLiteConnection = AndroidSQLiteDriver().open(":memory:").apply {
        execSQL("create table ads_config (page text, userId integer, showNum integer, lastShowTime integer)")
        execSQL("insert into ads_config values ('new_chapter', 7, 2, 0), ('hot_openscreen', 7, 0, 0), ('new_chapter', 8, 2, 0)")
    }

    @After
    fun close() = db.close()

    /**
     * step() moves to the first matching row; the pair is showNum to lastShowTime.
     */
    private fun row(page: String, userId: Int): Pair<Long, Long> =
        db.prepare("select showNum, lastShowTime from ads_config where page=? and userId=?").use {
            it.bindText(1, page); it.bindLong(2, userId.toLong()); it.step()
            it.getLong(0) to it.getLong(1)
        }

    @Test
    fun showCountsDownToMinusOneForThatUserAndPageOnly() {
        AdShowUpdater(7, 0, 1000L, "new_chapter").invoke(db)
        assertEquals(1L to 1000L, row("new_chapter", 7))
        assertEquals("another user's cap is untouched", 2L to 0L, row("new_chapter", 8))

        // Two more shows take the count from 1 to 0 to -1, so it does not stop at zero.
        AdShowUpdater(7, 0, 2000L, "new_chapter").invoke(db)
        AdShowUpdater(7, 0, 3000L, "new_chapter").invoke(db)
        assertEquals(-1L to 3000L, row("new_chapter", 7))

        // A row that starts at 0 drops straight to -1 and takes the new time.
        AdShowUpdater(7, 0, 4000L, "hot_openscreen").invoke(db)
        assertEquals(-1L to 4000L, row("hot_openscreen", 7))
    }

    @Test
    fun otherModeOnlyRecordsTheShowTime() {
        AdShowUpdater(7, 1, 5000L, "new_chapter").invoke(db)
        assertEquals(2L to 5000L, row("new_chapter", 7))
    }
}
