/*
 * Dispatches on `type` to one of several unrelated callbacks behind one four-argument function
 * object, casting `target` and the untyped arguments to whatever that branch expects. Type 0
 * builds a SQLite cursor, type 5 resolves a typeface through a Compose font resolver, and the
 * other branches handle book clicks from different screens by calling openReader with a source
 * label, some also logging the click. A mismatched target or argument fails with
 * ClassCastException at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.Fragment
import com.xm.analytics.EventTracker
import config.AppConfig
import app.genre.books.GenreBooksFragment
import app.model.RankBook
import net.lorrefen.freenovel.app.ranking.RankingFragment2
import net.lorrefen.freenovel.app.reader.dialog.ExitReaderRecommendDialog
import net.lorrefen.freenovel.app.reader.end.EndActivity
import androidx.sqlite.db.SupportSQLiteQuery as QueryCallback
import app.listeners.TagBookListFragment
import androidx.compose.ui.text.font.FontFamily.Resolver as TypefaceHolder

/**
 * Both fields are fixed at construction: `type` selects the branch in invoke, and `target` must be
 * the object that branch casts it to.
 */
class a_2(@JvmField val target: Any?, @JvmField val type: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (type) {
            0 -> {
                // Cursor factory: binds the query, then creates the cursor.
                val queryCallback = target as QueryCallback
                // The database argument is only cast, never used; null passes, but a non-null
                // value of another type throws here.
                p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                queryCallback.bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            1 -> {
                val fragment: Fragment = target as TagBookListFragment
                val bookId = p1 as String
                HashMap<String, String>().put("book_id", bookId)
                val context = fragment.requireContext()
                // The id string must be numeric, because toInt throws NumberFormatException for a
                // value such as "abc".
                androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, "tag_books", 20)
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
                    androidx.work.impl.model.f_2.openReader(context, bookId, 0, "main_ranking", 20)
                    // A null index is logged as 0 in both position slots, and rankId and rankType
                    // are read from the adapter's selected item at click time.
                    EventTracker.trackItemClick(
                        index ?: 0,
                        index ?: 0,
                        null,
                        "main_ranking",
                        rankBook.sectionId.toString(),
                        bookId.toString(),
                        rankingFragment.adapter.getSelectedItem().rankId.toString(),
                        rankingFragment.adapter.getSelectedItem().rankType,
                        rankBook.dataId,
                        AppConfig.channel(),
                        rankBook.traceId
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
                    bookId
                )
                // The click is tracked before toInt runs, so an id that is not numeric is still
                // logged before the call throws.
                val context = fragment.requireContext()
                androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, "stop_read", 20)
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
                    bookId
                )
                // The activity is the context, and getScreenUrl() supplies both the tracked screen
                // and the openReader source.
                androidx.work.impl.model.f_2.openReader(endActivity, bookId.toInt(), 0, endActivity.getScreenUrl(), 20)
                return Unit
            }

            5 -> {
                val typefaceHolder = target as TypefaceHolder
                val fontFamily = p1 as FontFamily?
                val fontWeight = p2 as FontWeight
                val fontStyle = p3 as FontStyle
                val fontSynthesis = p4 as FontSynthesis
                // The resolver loads (and caches) the typeface for the family, weight, style and
                // synthesis; its current state value is the typeface.
                val typeface = typefaceHolder.resolve(fontFamily, fontWeight, fontStyle, fontSynthesis).value as Typeface
                // The cast throws ClassCastException if the resolved value is not a Typeface.
                return typeface
            }

            else -> {
                // Every type outside 0 to 5 lands here, so `target` must be a GenreBooksFragment
                // or the cast fails.
                val fragment: Fragment = target as GenreBooksFragment
                val bookId = p1 as String
                val context = fragment.requireContext()
                androidx.work.impl.model.f_2.openReader(context, bookId.toInt(), 0, "genres", 20)
                return Unit
            }
        }
    }
}
