/*
 * Fetches the book rows whose bookId is in a given list and turns each row into a Book. It builds
 * an IN query with one placeholder per id, hands each id to the query by position, runs it on the
 * database held by the DAO implementation, and reads each column of every row by name. The cursor
 * and the query are both given up in a finally block, so they are freed even when reading a row
 * throws.
 */
package com.elritix.data.database

import android.database.Cursor
import androidx.room.f0_2
import androidx.work.impl.model.f_2
import kotlin.collections.toIntArray
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.c0_2
import wb.BookDao
import wb.BookDao_Impl
import xb.Book
import xb.BookVert

class LocalProviderAutoSubscribeBooks(private val bookDao: BookDao) :
    Function1<List<Int>, List<Book>> {
    override fun invoke(bookIds: List<Int>): List<Book> {
        val ids = bookIds.toIntArray()
        // The cast is needed to reach db on the concrete BookDao_Impl; any other BookDao
        // implementation makes this line throw ClassCastException.
        val dao = bookDao as BookDao_Impl
        val builder = StringBuilder()
        builder.append("select * from book where bookId in (")
        // For ids [3, 7] count is 2, and the finished SQL reads "select * from book where bookId
        // in (" followed by two placeholders and ")".
        val count = ids.size
        // One bind placeholder per id
        f_2.appendPlaceholders(count, builder)
        val query = f0_2.a(count, builder.append(")").toString())
        // Positions count up from 1 in list order, one for each placeholder written above.
        var index = 1
        for (id in ids) {
            query.m(index, id.toLong())
            index++
        }
        val db = dao.db
        db.b()
        val cursor: Cursor = oc.a.p(db, query, false)
        val list = try {
            // The values found here are used as cursor column positions below; every field of a
            // row is read only through them.
            val bookIdIndex = c0_2.j(cursor, "bookId")
            val nameIndex = c0_2.j(cursor, "name")
            val chapterCountIndex = c0_2.j(cursor, "chapterCount")
            val authorNameIndex = c0_2.j(cursor, "authorName")
            val authorIdIndex = c0_2.j(cursor, "authorId")
            val captionIndex = c0_2.j(cursor, "caption")
            val shortCaptionIndex = c0_2.j(cursor, "shortCaption")
            val categoryIndex = c0_2.j(cursor, "category")
            val subcategoryIndex = c0_2.j(cursor, "subcategory")
            val lastChapterIdIndex = c0_2.j(cursor, "lastChapterId")
            val lastChapterTitleIndex = c0_2.j(cursor, "lastChapterTitle")
            val chapterUpdateTimeIndex = c0_2.j(cursor, "chapterUpdateTime")
            val voteNumberIndex = c0_2.j(cursor, "voteNumber")
            val readNumberIndex = c0_2.j(cursor, "readNumber")
            val statusIndex = c0_2.j(cursor, "status")
            val labelIndex = c0_2.j(cursor, "label")
            val tagsIndex = c0_2.j(cursor, "tags")
            val wordCountIndex = c0_2.j(cursor, "wordCount")
            val sectionIdIndex = c0_2.j(cursor, "sectionId")
            val entireSubscribeIndex = c0_2.j(cursor, "entireSubscribe")
            val bookUpdateTimeIndex = c0_2.j(cursor, "bookUpdateTime")
            val chapterLatestUpdateIndex = c0_2.j(cursor, "chapterLatestUpdate")
            val evaluationIndex = c0_2.j(cursor, "evaluation")
            val bookUpdateStateIndex = c0_2.j(cursor, "bookUpdateState")
            val scoreIndex = c0_2.j(cursor, "score")
            val bookTagIndex = c0_2.j(cursor, "bookTag")
            val createTimeIndex = c0_2.j(cursor, "createTime")
            val copyrightIndex = c0_2.j(cursor, "copyright")
            val isOriginalIndex = c0_2.j(cursor, "isOriginal")
            val ageClassIndex = c0_2.j(cursor, "ageClass")
            val isTtsIndex = c0_2.j(cursor, "isTts")
            val totalPvIndex = c0_2.j(cursor, "totalPv")
            val vertIndex = c0_2.j(cursor, "vert")
            // Sized to the row count. Duplicate ids in the input still give one row per matching
            // book, because IN matches a row once. Ids with no row are simply absent, and rows
            // come back in no guaranteed order since the SQL has no ORDER BY.
            val books = ArrayList<Book>(cursor.count)
            while (cursor.moveToNext()) {
                val bookId = cursor.getInt(bookIdIndex)
                val name = cursor.getString(nameIndex)
                val chapterCount = cursor.getInt(chapterCountIndex)
                val authorName = cursor.getString(authorNameIndex)
                val authorId = cursor.getInt(authorIdIndex)
                val caption = cursor.getString(captionIndex)
                val shortCaption = cursor.getString(shortCaptionIndex)
                val category = cursor.getString(categoryIndex)
                val subcategory = cursor.getString(subcategoryIndex)
                val lastChapterId = cursor.getInt(lastChapterIdIndex)
                val lastChapterTitle = cursor.getString(lastChapterTitleIndex)
                val chapterUpdateTime = cursor.getLong(chapterUpdateTimeIndex)
                val voteNumber = cursor.getInt(voteNumberIndex)
                val readNumber = cursor.getInt(readNumberIndex)
                val status = cursor.getInt(statusIndex)
                val label = cursor.getString(labelIndex)
                val tags = cursor.getString(tagsIndex)
                val wordCount = cursor.getInt(wordCountIndex)
                val sectionId = cursor.getInt(sectionIdIndex)
                // Integer flags become Boolean by comparing with 0, so any nonzero value reads as
                // true; isOriginal, by contrast, stays an Int.
                val entireSubscribe = cursor.getInt(entireSubscribeIndex) != 0
                val bookUpdateTime = cursor.getLong(bookUpdateTimeIndex)
                val chapterLatestUpdate = cursor.getLong(chapterLatestUpdateIndex)
                val evaluation = cursor.getString(evaluationIndex)
                val bookUpdateState = cursor.getInt(bookUpdateStateIndex) != 0
                val score = cursor.getFloat(scoreIndex)
                val bookTag = cursor.getString(bookTagIndex)
                val createTime = cursor.getLong(createTimeIndex)
                val copyright = cursor.getString(copyrightIndex)
                val isOriginal = cursor.getInt(isOriginalIndex)
                val ageClass = cursor.getString(ageClassIndex)
                val isTts = cursor.getInt(isTtsIndex) != 0
                val totalPv = cursor.getString(totalPvIndex)
                // vert is the only column checked for NULL: a NULL gives a null vert, and any
                // other value is wrapped in BookVert.
                val vert = if (!cursor.isNull(vertIndex)) {
                    BookVert(cursor.getString(vertIndex))
                } else {
                    null
                }
                // The constructor order differs from the read order: vert goes sixth, right after
                // authorId.
                books.add(
                    Book(
                        bookId, name, chapterCount, authorName, authorId, vert, caption, shortCaption, category,
                        subcategory, lastChapterId, lastChapterTitle, chapterUpdateTime, voteNumber, readNumber,
                        status, label, tags, wordCount, sectionId, entireSubscribe, bookUpdateTime,
                        chapterLatestUpdate, evaluation, bookUpdateState, score, bookTag, createTime, copyright,
                        isOriginal, ageClass, isTts, totalPv
                    )
                )
            }
            books
        } finally {
            // Runs on normal return and on exception alike, closing the cursor before the query is
            // released.
            cursor.close()
            query.release()
        }
        return list
    }
}
