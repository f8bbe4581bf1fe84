package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.ui.text.font.j
import androidx.compose.ui.text.font.k
import androidx.compose.ui.text.font.l_2
import androidx.compose.ui.text.font.p_2
import androidx.compose.ui.text.font.q_2
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.font.z
import androidx.fragment.app.Fragment
import com.google.common.reflect.x_2
import com.xm.analytics.EventTracker
import config.AppConfig
import functions.QuadFunction
import app.genre.books.GenreBooksFragment
import app.model.RankBook
import net.lorrefen.freenovel.app.ranking.RankingFragment2
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.reader.end.EndActivity
import sqlite.QueryCallback
import app.listeners.TagBookListFragment
import text.TypefaceHolder

/**
 * Dispatches on type to one of several callbacks; target must be the class that branch casts it
 * to, or a ClassCastException is thrown.
 */
class a_2(@JvmField val target: Any?, @JvmField val type: Int) : QuadFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (type) {
            0 -> {
                // Cursor factory: binds the query, then creates the cursor.
                val queryCallback = target as QueryCallback
                // The database argument is only type-checked; the cursor is built from the driver,
                // table and query alone.
                p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                queryCallback.onQuery(h_2(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            1 -> {
                val fragment: Fragment = target as TagBookListFragment
                val bookId = p1 as String
                HashMap<String, String>().put("book_id", bookId)
                val context = fragment.requireContext()
                // toInt throws NumberFormatException on a non-numeric id, so the book opens only
                // for numeric ids.
                androidx.work.impl.model.f_2.r(context, bookId.toInt(), 0, "tag_books", 20)
                return Unit
            }

            2 -> {
                val rankingFragment = target as RankingFragment2
                val position = p1 as Int
                val index = p4 as Int?
                if (position != 1) {
                    if (position == 30) {
                        rankingFragment.loadData(1)
                    }
                } else {
                    val rankBook = p2 as RankBook
                    val bookId = rankBook.bookId
                    val context = rankingFragment.requireContext()
                    androidx.work.impl.model.f_2.r(context, bookId, 0, "main_ranking", 20)
                    // A null index is reported as 0 in both position fields.
                    EventTracker.trackItemClick(
                        index ?: 0,
                        index ?: 0,
                        null,
                        "main_ranking",
                        rankingFragment.sectionId.value.toString(),
                        bookId.toString(),
                        rankingFragment.rankingViewModel().currentRank().rankId.toString(),
                        rankingFragment.rankingViewModel().currentRank().rankType,
                        rankBook.trackTag,
                        AppConfig.channel(),
                        rankBook.trackExtra,
                        2048
                    )
                }
                return Unit
            }

            3 -> {
                val fragment: Fragment = target as ExitReaderRecommendDialog
                val bookId = p1 as String
                val index = p4 as Int?
                EventTracker.trackItemClick(
                    0,
                    index ?: 0,
                    null,
                    "stop_read",
                    null,
                    bookId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4048
                )
                val context = fragment.requireContext()
                androidx.work.impl.model.f_2.r(context, bookId.toInt(), 0, "stop_read", 20)
                return Unit
            }

            4 -> {
                val endActivity = target as EndActivity
                val bookId = p1 as String
                val index = p4 as Int?
                EventTracker.trackItemClick(
                    0,
                    index ?: 0,
                    null,
                    endActivity.getScreenUrl(),
                    null,
                    bookId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4048
                )
                androidx.work.impl.model.f_2.r(endActivity, bookId.toInt(), 0, endActivity.getScreenUrl(), 20)
                return Unit
            }

            5 -> {
                val typefaceHolder = target as TypefaceHolder
                val fontFamily = p1 as k
                val fontWeight = p2 as r_2
                val fontStyle = p3 as p_2
                val fontSynthesis = p4 as q_2
                val loader: j = typefaceHolder.loader
                // The style and synthesis wrappers are unwrapped to their a values before the
                // loader call.
                val result: z? = (loader as l_2).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a)
                val typeface: Typeface
                // When the result is not z, it is paired with the previous cache, that pair
                // becomes the new cache, and the typeface is read from it.
                if (result !is z) {
                    val previous = typefaceHolder.cached
                    val tracker = x_2(result, previous)
                    typefaceHolder.cached = tracker
                    typeface = tracker.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                return typeface
            }

            else -> {
                // Any type outside 0 to 5 falls through to the genre-books handler.
                val fragment: Fragment = target as GenreBooksFragment
                val bookId = p1 as String
                val context = fragment.requireContext()
                androidx.work.impl.model.f_2.r(context, bookId.toInt(), 0, "genres", 20)
                return Unit
            }
        }
    }
}
