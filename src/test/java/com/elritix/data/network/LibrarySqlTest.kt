/*
 * Runs app.data.dao's library SQL on a fresh in-memory SQLite connection. The app database's
 * tables are created through its Room open delegate, and three library rows are seeded before each
 * test. favorites reads the favourite columns back in a fixed order, so the tests can compare
 * whole lists. Each test calls SetFavoriteFunction directly with the connection.
 */
package com.elritix.data.network

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import androidx.work.impl.SchemaOpenDelegate
import app.data.dao.SetFavoriteFunction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The library SQL of app.data.dao on the app database's schema, in an in-memory SQLite connection as Room hands it out. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)  // no conscrypt native library for this machine's CPU
class LibrarySqlTest {
    private lateinit var connection: SQLiteConnection

    @Before fun setUp() {
        // Each ":memory:" connection opens its own empty database, which is gone when tearDown
        // closes it.
        connection = AndroidSQLiteDriver().open(":memory:")
        // The app database's schema, as its Room open delegate creates it.
        SchemaOpenDelegate(Any()).createAllTables(connection)
        // Book 101 is seeded for users 7 and 8, and book 102 for user 7, so a change to the wrong
        // book or user shows in the comparison.
        for ((book, uid) in listOf(101 to 7, 101 to 8, 102 to 7)) {
            // The INSERT is positional, so its thirteen values must match the library table's
            // column order and count.
            connection.execSQL("INSERT INTO library VALUES ($book, 1, 0, 0, 'One', 0, 0, 0, 0, 0, $uid, '', '')")
        }
    }

    @After fun tearDown() = connection.close()

    /**
     * Sorting by bookId, then uid, gives a stable order, and each row is formatted as "book/uid:
     * favorite at favTime".
     */
    private fun favorites(): List<String> = connection.prepare("SELECT bookId, uid, favorite, favTime FROM library ORDER BY bookId, uid").use {
        buildList { while (it.step()) add("${it.getLong(0)}/${it.getLong(1)}: ${it.getLong(2)} at ${it.getLong(3)}") }
    }

    @Test fun setFavoriteMarksOnlyThatBookOfThatUser() {
        SetFavoriteFunction(101, 7, 1_700_000_000L).invoke(connection)
        // Only row 101/7 changes, to favorite 1 with the time passed in; the other rows keep 0 and
        // 0.
        assertEquals(listOf("101/7: 1 at 1700000000", "101/8: 0 at 0", "102/7: 0 at 0"), favorites())
    }

    @Test fun aFavoriteShowsInTheExtendedBookViewWithItsBook() {
        // The book row is needed for the view to return the name alongside the favourite flag.
        connection.execSQL("INSERT INTO book (bookId, name) VALUES (101, 'The Iron Garden')")
        SetFavoriteFunction(101, 7, 1_700_000_000L).invoke(connection)
        val rows = connection.prepare("SELECT name, favorite FROM extend_book WHERE uid = ?").use {
            // Bind indexes start at 1.
            it.bindLong(1, 7)
            buildList { while (it.step()) add("${it.getText(0)}: ${it.getLong(1)}") }
        }
        assertEquals(listOf("The Iron Garden: 1"), rows)
    }
}
