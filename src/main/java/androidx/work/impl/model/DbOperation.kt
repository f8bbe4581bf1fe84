/*
 * Serves as one callable that a caller builds with an integer argument and an operation code, then
 * applies to a single input. The input is cast to the type the chosen code needs: a DbConnection
 * for the SQL cases, a catalog or chapter model for the mapping cases, or a ReadLog for any code
 * not listed. Each SQL case prepares one statement, binds argument as its only parameter, steps it
 * and closes it through use, so no statement lives past the call. Queries return a list, a single
 * entity or null, and writes return Unit. An input of the wrong type fails with a
 * ClassCastException before any work is done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl.model

import app.ads.AdsConfigEntity
import androidx.credentials.t_2
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.Constraints
import cipher.CipherTables
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import db.DbConnection
import app.book.entity.BookEntity
import app.book.entity.ExtendBookEntity
import app.book.entity.HistoryEntity
import app.book.entity.ImageEntity
import app.book.entity.PopupActEntity
import app.book.entity.ShelfEntity
import entity.ShowTimeEntity
import app.model.ReadLog
import androidx.work.Data

// Runs the database query or model mapping selected by opType, with argument as its parameter.
class DbOperation(val argument: Int, val opType: Int) : Function1<Any?, Any?> {
    /**
     * The runtime type of the result depends on opType, so callers must cast it to what the chosen
     * branch builds; the Any? signature checks none of this.
     */
    override fun invoke(input: Any?): Any? {
        // Codes 1 and 2, 17 and 18, and 20 and 22 run identical code, so both codes in a pair give
        // the same result for the same input.
        return when (opType) {
            0 -> {
                val db = input as DbConnection
                // Picks enqueued specs whose scheduling has not been requested, oldest enqueue
                // time first. The LIMIT caps the batch so that already-requested rows (leaving out
                // content-URI triggered work and states 2, 3 and 5) plus this batch do not exceed
                // argument. With argument 20 and 15 such rows the limit is 5; with 25 rows MAX
                // clamps it to 0 and the list comes back empty.
                db.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))").use { st ->
                    st.bindLong(1, argument.toLong())
                    // Column indexes are resolved by name once before the loop, so a missing
                    // column throws here and not partway through reading rows.
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "state")
                    val c2 = getColumnIndexOrThrow(st, "worker_class_name")
                    val c3 = getColumnIndexOrThrow(st, "input_merger_class_name")
                    val c4 = getColumnIndexOrThrow(st, "input")
                    val c5 = getColumnIndexOrThrow(st, "output")
                    val c6 = getColumnIndexOrThrow(st, "initial_delay")
                    val c7 = getColumnIndexOrThrow(st, "interval_duration")
                    val c8 = getColumnIndexOrThrow(st, "flex_duration")
                    val c9 = getColumnIndexOrThrow(st, "run_attempt_count")
                    val c10 = getColumnIndexOrThrow(st, "backoff_policy")
                    val c11 = getColumnIndexOrThrow(st, "backoff_delay_duration")
                    val c12 = getColumnIndexOrThrow(st, "last_enqueue_time")
                    val c13 = getColumnIndexOrThrow(st, "minimum_retention_duration")
                    val c14 = getColumnIndexOrThrow(st, "schedule_requested_at")
                    val c15 = getColumnIndexOrThrow(st, "run_in_foreground")
                    val c16 = getColumnIndexOrThrow(st, "out_of_quota_policy")
                    val c17 = getColumnIndexOrThrow(st, "period_count")
                    val c18 = getColumnIndexOrThrow(st, "generation")
                    val c19 = getColumnIndexOrThrow(st, "next_schedule_time_override")
                    val c20 = getColumnIndexOrThrow(st, "next_schedule_time_override_generation")
                    val c21 = getColumnIndexOrThrow(st, "stop_reason")
                    val c22 = getColumnIndexOrThrow(st, "trace_tag")
                    val c23 = getColumnIndexOrThrow(st, "backoff_on_system_interruptions")
                    val c24 = getColumnIndexOrThrow(st, "required_network_type")
                    val c25 = getColumnIndexOrThrow(st, "required_network_request")
                    val c26 = getColumnIndexOrThrow(st, "requires_charging")
                    val c27 = getColumnIndexOrThrow(st, "requires_device_idle")
                    val c28 = getColumnIndexOrThrow(st, "requires_battery_not_low")
                    val c29 = getColumnIndexOrThrow(st, "requires_storage_not_low")
                    val c30 = getColumnIndexOrThrow(st, "trigger_content_update_delay")
                    val c31 = getColumnIndexOrThrow(st, "trigger_max_content_delay")
                    val c32 = getColumnIndexOrThrow(st, "content_uri_triggers")
                    // Rows are added in the query's order, so the oldest enqueued spec comes
                    // first.
                    val result = ArrayList<WorkSpec>()
                    while (st.step()) {
                        val t0 = st.getText(c0)
                        // Enum-like columns are stored as integers and turned back into their
                        // values by WorkTypeConverters.
                        val t1 = WorkTypeConverters.intToState(st.getLong(c1).toInt())
                        val t2 = st.getText(c2)
                        val t3 = st.getText(c3)
                        // Input and output are stored as serialized blobs and rebuilt into Data
                        // objects.
                        val t4 = Data.fromByteArray(st.getBlob(c4))
                        val t5 = Data.fromByteArray(st.getBlob(c5))
                        val t6 = st.getLong(c6)
                        val t7 = st.getLong(c7)
                        val t8 = st.getLong(c8)
                        val t9 = st.getLong(c9).toInt()
                        val t10 = WorkTypeConverters.intToBackoffPolicy(st.getLong(c10).toInt())
                        val t11 = st.getLong(c11)
                        val t12 = st.getLong(c12)
                        val t13 = st.getLong(c13)
                        val t14 = st.getLong(c14)
                        // Boolean columns are stored as integers, and any non-zero value reads as
                        // true.
                        val t15 = st.getLong(c15).toInt() != 0
                        val t16 = WorkTypeConverters.intToOutOfQuotaPolicy(st.getLong(c16).toInt())
                        val t17 = st.getLong(c17).toInt()
                        val t18 = st.getLong(c18).toInt()
                        val t19 = st.getLong(c19)
                        val t20 = st.getLong(c20).toInt()
                        val t21 = st.getLong(c21).toInt()
                        // trace_tag and backoff_on_system_interruptions are the only nullable
                        // columns here, so they are checked with isNull before being read.
                        val t22 = if (st.isNull(c22)) null else st.getText(c22)
                        val t23 = if (st.isNull(c23)) null else st.getLong(c23).toInt()
                        // WorkSpec of the served WorkManager (2.10) has no field for it.
                        val t24 = t23?.let { it != 0 }
                        val t25 = WorkTypeConverters.intToNetworkType(st.getLong(c24).toInt())
                        // The network request is stored as a blob and rebuilt by the converter,
                        // next to the plain network type read just above.
                        val t26 = WorkTypeConverters.toNetworkRequest(st.getBlob(c25))
                        val t27 = st.getLong(c26).toInt() != 0
                        val t28 = st.getLong(c27).toInt() != 0
                        val t29 = st.getLong(c28).toInt() != 0
                        val t30 = st.getLong(c29).toInt() != 0
                        val t31 = st.getLong(c30)
                        val t32 = st.getLong(c31)
                        // The content URI triggers blob becomes a set of triggers. The query only
                        // selects rows whose counted peers have an empty blob, but this row's own
                        // triggers are read as stored.
                        val t33 = WorkTypeConverters.byteArrayToSetOfTriggers(st.getBlob(c32))
                        // Constraints takes the network request before the network type. WorkSpec
                        // takes its constraints right after flex_duration, so the argument order
                        // here differs from the column order.
                        result.add(WorkSpec(t0, t1, t2, t3, t4, t5, t6, t7, t8,
                            Constraints(t26, t25, t27, t28, t29, t30, t31, t32, t33),
                            t9, t10, t11, t12, t13, t14, t15, t16, t17, t18, t19, t20, t21, t22))
                    }
                    // The list is returned from inside use, so the statement is closed before the
                    // list reaches the caller.
                    result
                }
            }
            // Maps each chapter of catalog.data, in order, by passing it together with argument to
            // t_2.toSimpleChapter. An empty catalog gives an empty list.
            1 -> {
                val catalog = input as SimpleBookCatalogModel
                val result = ArrayList<Any>()
                for (chapter in catalog.data) {
                    result.add(t_2.toSimpleChapter(chapter, argument))
                }
                result
            }
            // Same mapping as code 1.
            2 -> {
                val catalog = input as SimpleBookCatalogModel
                val result = ArrayList<Any>()
                for (chapter in catalog.data) {
                    result.add(t_2.toSimpleChapter(chapter, argument))
                }
                result
            }
            // Looks up one book row by id and returns null when no row matches.
            3 -> {
                val db = input as DbConnection
                db.prepare("select * from book where bookId=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "bookId")
                    val c1 = getColumnIndexOrThrow(st, "name")
                    val c2 = getColumnIndexOrThrow(st, "chapterCount")
                    val c3 = getColumnIndexOrThrow(st, "authorName")
                    val c4 = getColumnIndexOrThrow(st, "authorId")
                    val c5 = getColumnIndexOrThrow(st, "caption")
                    val c6 = getColumnIndexOrThrow(st, "shortCaption")
                    val c7 = getColumnIndexOrThrow(st, "category")
                    val c8 = getColumnIndexOrThrow(st, "subcategory")
                    val c9 = getColumnIndexOrThrow(st, "lastChapterId")
                    val c10 = getColumnIndexOrThrow(st, "lastChapterTitle")
                    val c11 = getColumnIndexOrThrow(st, "chapterUpdateTime")
                    val c12 = getColumnIndexOrThrow(st, "voteNumber")
                    val c13 = getColumnIndexOrThrow(st, "readNumber")
                    val c14 = getColumnIndexOrThrow(st, "status")
                    val c15 = getColumnIndexOrThrow(st, "label")
                    val c16 = getColumnIndexOrThrow(st, "tags")
                    val c17 = getColumnIndexOrThrow(st, "wordCount")
                    val c18 = getColumnIndexOrThrow(st, "sectionId")
                    val c19 = getColumnIndexOrThrow(st, "entireSubscribe")
                    val c20 = getColumnIndexOrThrow(st, "bookUpdateTime")
                    val c21 = getColumnIndexOrThrow(st, "chapterLatestUpdate")
                    val c22 = getColumnIndexOrThrow(st, "evaluation")
                    val c23 = getColumnIndexOrThrow(st, "bookUpdateState")
                    val c24 = getColumnIndexOrThrow(st, "score")
                    val c25 = getColumnIndexOrThrow(st, "bookTag")
                    val c26 = getColumnIndexOrThrow(st, "createTime")
                    val c27 = getColumnIndexOrThrow(st, "copyright")
                    val c28 = getColumnIndexOrThrow(st, "isOriginal")
                    val c29 = getColumnIndexOrThrow(st, "ageClass")
                    val c30 = getColumnIndexOrThrow(st, "isTts")
                    val c31 = getColumnIndexOrThrow(st, "totalPv")
                    val c32 = getColumnIndexOrThrow(st, "existAiTag")
                    val c33 = getColumnIndexOrThrow(st, "vert")
                    // Only the first row is read; any further matching rows are ignored.
                    if (st.step()) {
                        // The vert column fills the sixth parameter as an ImageEntity, or null
                        // when it is NULL, even though it is read last. The other fields follow
                        // column order. score is read as a double and narrowed to Float.
                        BookEntity(
                            st.getLong(c0).toInt(),
                            st.getText(c1),
                            st.getLong(c2).toInt(),
                            st.getText(c3),
                            st.getLong(c4).toInt(),
                            if (st.isNull(c33)) null else ImageEntity(st.getText(c33)),
                            st.getText(c5),
                            st.getText(c6),
                            st.getText(c7),
                            st.getText(c8),
                            st.getLong(c9).toInt(),
                            st.getText(c10),
                            st.getLong(c11),
                            st.getLong(c12).toInt(),
                            st.getLong(c13).toInt(),
                            st.getLong(c14).toInt(),
                            st.getText(c15),
                            st.getText(c16),
                            st.getLong(c17).toInt(),
                            st.getLong(c18).toInt(),
                            st.getLong(c19).toInt() != 0,
                            st.getLong(c20),
                            st.getLong(c21),
                            st.getText(c22),
                            st.getLong(c23).toInt() != 0,
                            st.getDouble(c24).toFloat(),
                            st.getText(c25),
                            st.getLong(c26),
                            st.getText(c27),
                            st.getLong(c28).toInt(),
                            st.getText(c29),
                            st.getLong(c30).toInt() != 0,
                            st.getText(c31),
                            st.getLong(c32).toInt() != 0
                        )
                    } else null
                }
            }
            // Clears the bookUpdateState flag of one book. An id with no row changes nothing and
            // raises no error.
            4 -> {
                val db = input as DbConnection
                db.prepare("update `book` set bookUpdateState=0 where bookId=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    // step runs the write, and its boolean result is discarded.
                    st.step()
                }
                // Write branches return Unit and not a row count, so callers can't tell whether
                // any row changed.
                Unit
            }
            // Gives every library row with a non-positive uid the uid in argument. OR IGNORE makes
            // SQLite skip any row whose update would break a constraint, instead of failing the
            // whole statement.
            5 -> {
                val db = input as DbConnection
                db.prepare("update or ignore library set uid=? where uid<=0").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Moves bookmarks with a non-positive userId to the given user. There is no OR IGNORE
            // here, so a constraint conflict aborts the statement.
            6 -> {
                val db = input as DbConnection
                db.prepare("update bookmark set userId=? where userId<=0").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Deletes a single bookmark by id. A missing id is a no-op.
            7 -> {
                val db = input as DbConnection
                db.prepare("delete from bookmark where id=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Lists the user's favorite books, most recently read first, with ties ordered by the
            // most recent favorite time.
            8 -> {
                val db = input as DbConnection
                db.prepare("select * from extend_book where favorite = 1 and uid=? order by readTime desc, favTime desc").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "bookId")
                    val c1 = getColumnIndexOrThrow(st, "chapterId")
                    val c2 = getColumnIndexOrThrow(st, "chapterPosition")
                    val c3 = getColumnIndexOrThrow(st, "indexPosition")
                    val c4 = getColumnIndexOrThrow(st, "chapterTitle")
                    val c5 = getColumnIndexOrThrow(st, "readTime")
                    val c6 = getColumnIndexOrThrow(st, "favorite")
                    val c7 = getColumnIndexOrThrow(st, "autoSubscribe")
                    val c8 = getColumnIndexOrThrow(st, "favTime")
                    val c9 = getColumnIndexOrThrow(st, "isGive")
                    val c10 = getColumnIndexOrThrow(st, "uid")
                    val c11 = getColumnIndexOrThrow(st, "badgeText")
                    val c12 = getColumnIndexOrThrow(st, "badgeColor")
                    // The book's columns are looked up by name after the extend_book columns, and
                    // the "bookId:1" column must be present in the result or this line throws.
                    val bc0 = getColumnIndexOrThrow(st, "bookId:1")
                    val bc1 = getColumnIndexOrThrow(st, "name")
                    val bc2 = getColumnIndexOrThrow(st, "chapterCount")
                    val bc3 = getColumnIndexOrThrow(st, "authorName")
                    val bc4 = getColumnIndexOrThrow(st, "authorId")
                    val bc5 = getColumnIndexOrThrow(st, "caption")
                    val bc6 = getColumnIndexOrThrow(st, "shortCaption")
                    val bc7 = getColumnIndexOrThrow(st, "category")
                    val bc8 = getColumnIndexOrThrow(st, "subcategory")
                    val bc9 = getColumnIndexOrThrow(st, "lastChapterId")
                    val bc10 = getColumnIndexOrThrow(st, "lastChapterTitle")
                    val bc11 = getColumnIndexOrThrow(st, "chapterUpdateTime")
                    val bc12 = getColumnIndexOrThrow(st, "voteNumber")
                    val bc13 = getColumnIndexOrThrow(st, "readNumber")
                    val bc14 = getColumnIndexOrThrow(st, "status")
                    val bc15 = getColumnIndexOrThrow(st, "label")
                    val bc16 = getColumnIndexOrThrow(st, "tags")
                    val bc17 = getColumnIndexOrThrow(st, "wordCount")
                    val bc18 = getColumnIndexOrThrow(st, "sectionId")
                    val bc19 = getColumnIndexOrThrow(st, "entireSubscribe")
                    val bc20 = getColumnIndexOrThrow(st, "bookUpdateTime")
                    val bc21 = getColumnIndexOrThrow(st, "chapterLatestUpdate")
                    val bc22 = getColumnIndexOrThrow(st, "evaluation")
                    val bc23 = getColumnIndexOrThrow(st, "bookUpdateState")
                    val bc24 = getColumnIndexOrThrow(st, "score")
                    val bc25 = getColumnIndexOrThrow(st, "bookTag")
                    val bc26 = getColumnIndexOrThrow(st, "createTime")
                    val bc27 = getColumnIndexOrThrow(st, "copyright")
                    val bc28 = getColumnIndexOrThrow(st, "isOriginal")
                    val bc29 = getColumnIndexOrThrow(st, "ageClass")
                    val bc30 = getColumnIndexOrThrow(st, "isTts")
                    val bc31 = getColumnIndexOrThrow(st, "totalPv")
                    val bc32 = getColumnIndexOrThrow(st, "existAiTag")
                    val bc33 = getColumnIndexOrThrow(st, "vert")
                    val result = ArrayList<ExtendBookEntity>()
                    while (st.step()) {
                        // The BookEntity takes its id from the bookId column (c0) and every other
                        // field from the bc columns, in the same order as code 3.
                        val book = BookEntity(
                            st.getLong(c0).toInt(), st.getText(bc1), st.getLong(bc2).toInt(),
                            st.getText(bc3), st.getLong(bc4).toInt(),
                            if (st.isNull(bc33)) null else ImageEntity(st.getText(bc33)),
                            st.getText(bc5), st.getText(bc6), st.getText(bc7), st.getText(bc8),
                            st.getLong(bc9).toInt(), st.getText(bc10), st.getLong(bc11),
                            st.getLong(bc12).toInt(), st.getLong(bc13).toInt(), st.getLong(bc14).toInt(),
                            st.getText(bc15), st.getText(bc16), st.getLong(bc17).toInt(), st.getLong(bc18).toInt(),
                            st.getLong(bc19).toInt() != 0, st.getLong(bc20), st.getLong(bc21), st.getText(bc22),
                            st.getLong(bc23).toInt() != 0, st.getDouble(bc24).toFloat(), st.getText(bc25),
                            st.getLong(bc26), st.getText(bc27), st.getLong(bc28).toInt(), st.getText(bc29),
                            st.getLong(bc30).toInt() != 0, st.getText(bc31), st.getLong(bc32).toInt() != 0
                        )
                        // The extend entity wraps the book, takes its second field from the
                        // "bookId:1" column, then takes the reading position, read time, favorite,
                        // subscribe and badge columns in schema order.
                        val ext = ExtendBookEntity(
                            book, st.getLong(bc0).toInt(), st.getLong(c1).toInt(), st.getLong(c2).toInt(),
                            st.getLong(c3).toInt(), st.getText(c4), st.getLong(c5), st.getLong(c6).toInt() != 0,
                            st.getLong(c7).toInt() != 0, st.getLong(c8), st.getLong(c9).toInt(),
                            st.getLong(c10).toInt(), st.getText(c11), st.getText(c12)
                        )
                        result.add(ext)
                    }
                    result
                }
            }
            // Lists one user's history operations, newest id first. A NULL id is kept as null and
            // not read as 0.
            9 -> {
                val db = input as DbConnection
                db.prepare("select * from `history_op` where uid=? order by id desc").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "uid")
                    val c2 = getColumnIndexOrThrow(st, "bookId")
                    val c3 = getColumnIndexOrThrow(st, "chapterId")
                    val c4 = getColumnIndexOrThrow(st, "readTime")
                    val result = ArrayList<HistoryEntity>()
                    while (st.step()) {
                        // readTime is narrowed with toInt, which keeps only the low 32 bits of the
                        // stored long.
                        result.add(HistoryEntity(
                            if (st.isNull(c0)) null else st.getLong(c0),
                            st.getLong(c1).toInt(), st.getLong(c2).toInt(),
                            st.getLong(c3).toInt(), st.getLong(c4).toInt()
                        ))
                    }
                    result
                }
            }
            // Removes every history operation of the user in argument.
            10 -> {
                val db = input as DbConnection
                db.prepare("delete from `history_op` where uid=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Moves history rows with a non-positive uid to the given user. Without OR IGNORE, a
            // constraint conflict aborts the statement.
            11 -> {
                val db = input as DbConnection
                db.prepare("update history_op set uid=? where uid<=0").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Returns the popups for one position. There is no ORDER BY, so the list follows
            // whatever order SQLite returns.
            12 -> {
                val db = input as DbConnection
                db.prepare("select * from popupactentity where popPosition=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "popPosition")
                    val c2 = getColumnIndexOrThrow(st, "title")
                    val c3 = getColumnIndexOrThrow(st, "desc")
                    val c4 = getColumnIndexOrThrow(st, "image")
                    val c5 = getColumnIndexOrThrow(st, "url")
                    val c6 = getColumnIndexOrThrow(st, "startTime")
                    val c7 = getColumnIndexOrThrow(st, "endTime")
                    val c8 = getColumnIndexOrThrow(st, "icon")
                    val c9 = getColumnIndexOrThrow(st, "cancelRectF")
                    val c10 = getColumnIndexOrThrow(st, "confirmRectF")
                    val c11 = getColumnIndexOrThrow(st, "displayTime")
                    val result = ArrayList<PopupActEntity>()
                    while (st.step()) {
                        // id and the three time columns stay longs, position is narrowed to Int,
                        // and all other fields are read as text.
                        result.add(
                            PopupActEntity(
                                st.getLong(c0),
                                st.getLong(c1).toInt(),
                                st.getText(c2),
                                st.getText(c3),
                                st.getText(c4),
                                st.getText(c5),
                                st.getLong(c6),
                                st.getLong(c7),
                                st.getText(c8),
                                st.getText(c9),
                                st.getText(c10),
                                st.getLong(c11)
                            )
                        )
                    }
                    result
                }
            }
            13 -> {
                val db = input as DbConnection
                // Returns at most argument keywords, newest id first. An argument of 0 gives an
                // empty list, and in SQLite a negative limit sets no bound.
                db.prepare("select keyword from `search_history` order by id desc limit ?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val result = ArrayList<String>()
                    while (st.step()) {
                        // Index 0 is used directly because keyword is the only selected column.
                        result.add(st.getText(0))
                    }
                    result
                }
            }
            // Lists one user's shelf operations, newest id first, and keeps a NULL id as null.
            14 -> {
                val db = input as DbConnection
                db.prepare("select * from `shelf_op` where uid=? order by id desc").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "bookId")
                    val c2 = getColumnIndexOrThrow(st, "uid")
                    val c3 = getColumnIndexOrThrow(st, "op")
                    val result = ArrayList<ShelfEntity>()
                    while (st.step()) {
                        result.add(
                            ShelfEntity(
                                if (st.isNull(c0)) null else st.getLong(c0),
                                st.getLong(c1).toInt(),
                                st.getLong(c2).toInt(),
                                st.getLong(c3).toInt()
                            )
                        )
                    }
                    result
                }
            }
            // Moves shelf rows with a non-positive uid to the given user. A constraint conflict
            // aborts the statement.
            15 -> {
                val db = input as DbConnection
                db.prepare("update shelf_op set uid=? where uid<=0").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Deletes show-time rows at or before the cutoff. With argument 1000, rows whose
            // showTime is 1000 or lower are removed.
            16 -> {
                val db = input as DbConnection
                db.prepare("delete from user_action_show_time where showTime<= ?").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Reads the show time for one id, or returns null when no row matches. Both columns
            // are narrowed to Int.
            17 -> {
                val db = input as DbConnection
                db.prepare("select * from user_action_show_time where id=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "showTime")
                    // Only the first matching row is mapped.
                    if (st.step()) {
                        ShowTimeEntity(
                            st.getLong(c0).toInt(),
                            st.getLong(c1).toInt()
                        )
                    } else null
                }
            }
            // Same lookup as code 17.
            18 -> {
                val db = input as DbConnection
                db.prepare("select * from user_action_show_time where id=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "showTime")
                    if (st.step()) {
                        ShowTimeEntity(
                            st.getLong(c0).toInt(),
                            st.getLong(c1).toInt()
                        )
                    } else null
                }
            }
            // Decodes the chapter text and returns a copy of the model with the decoded chapter.
            // The input model itself is not modified.
            19 -> {
                val protoModel = input as ChapterDetailNewModel
                val protoDetail = protoModel.chapter
                // When the model has no chapter, nothing is decoded and the returned copy carries
                // a null chapter.
                val decodedModel = if (protoDetail != null) {
                    // Substitution cipher keyed by chapter id plus argument: the 65-entry table is cut into
                    // segments of `step` entries, which are walked from the last segment back to the first
                    val chapterId = protoDetail.id
                    val cidParam = argument
                    // The key depends on both the chapter id and argument, so the same content
                    // decodes differently for a different argument.
                    val seed = chapterId + cidParam
                    // For a non-negative seed, step lies in 1..65. For example, a seed of 19 gives
                    // a step of 20.
                    val step = seed % 65 + 1
                    // Maps each encrypted byte to its original byte
                    val charMap = LinkedHashMap<Byte, Byte>()
                    val encryptedChar = protoDetail.content
                    // The output has one byte per content character, so its length is the
                    // content's length in chars before UTF-8 decoding.
                    val result = ByteArray(encryptedChar.length)
                    // Segment starts are multiples of step. With step 20 there are 4 starts: 0,
                    // 20, 40 and 60.
                    val segmentStarts = IntArray(65 / step + 1) { it * step }
                    var valueIndex = 0
                    // segmentEnd holds the start of the segment walked just before, so each
                    // segment runs up to where the later one began.
                    var segmentEnd = 65
                    // Walking the starts backwards with step 20: entries 60..64 take
                    // decoded[0..4], 40..59 take decoded[5..24], 20..39 take decoded[25..44] and
                    // 0..19 take decoded[45..64]. All 65 entries are paired once.
                    for (k in 65 / step downTo 0) {
                        val segmentStart = segmentStarts[k]
                        var offset = 0
                        // With step 65 the starts are 0 and 65. The segment at 65 is empty, and
                        // the one at 0 pairs each entry with the decoded entry at the same index.
                        while (offset + segmentStart < segmentEnd) {
                            // If the encoded table repeats a byte, the pair written last
                            // overwrites the earlier one.
                            charMap[CipherTables.encoded[segmentStart + offset]] = CipherTables.decoded[valueIndex]
                            ++offset; ++valueIndex
                        }
                        segmentEnd = segmentStart
                    }
                    // Bytes missing from the map become 0
                    for (m in encryptedChar.indices) {
                        // Characters are processed one by one, and each fills the output byte at
                        // the same index.
                        val c = encryptedChar[m]
                        // toByte keeps only the low 8 bits of the character code, so characters
                        // above 255 share keys with lower ones.
                        val replaced = charMap[c.code.toByte()]
                        result[m] = replaced ?: 0
                    }
                    // The mapped bytes are read as UTF-8, so a multi-byte character is rebuilt
                    // from consecutive mapped bytes.
                    val decryptedContent = String(result, Charsets.UTF_8)
                    // Only content and hint are replaced, and the other chapter fields are carried
                    // over unchanged.
                    protoDetail.copy(
                        content = decryptedContent,
                        // the price and discounts (ChapterHintModel: price, cost_type, discount)
                        hint = protoModel.hint
                    )
                } else null
                // The outer model is copied as well, so the caller gets a new model and the
                // original keeps its encrypted chapter.
                protoModel.copy(chapter = decodedModel)
            }
            // Lists all ad configurations stored for one user, in the order SQLite returns them.
            20 -> {
                val db = input as DbConnection
                db.prepare("select * from ads_config where userId=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "userId")
                    val c2 = getColumnIndexOrThrow(st, "platform")
                    val c3 = getColumnIndexOrThrow(st, "page")
                    val c4 = getColumnIndexOrThrow(st, "pageTitle")
                    val c5 = getColumnIndexOrThrow(st, "desc")
                    val c6 = getColumnIndexOrThrow(st, "reward")
                    val c7 = getColumnIndexOrThrow(st, "showNum")
                    val c8 = getColumnIndexOrThrow(st, "interval")
                    val c9 = getColumnIndexOrThrow(st, "lastShowTime")
                    val c10 = getColumnIndexOrThrow(st, "totalNum")
                    val c11 = getColumnIndexOrThrow(st, "versionId")
                    val c12 = getColumnIndexOrThrow(st, "pageId")
                    val c13 = getColumnIndexOrThrow(st, "advertisType")
                    val c14 = getColumnIndexOrThrow(st, "nextAdIntervalTime")
                    val c15 = getColumnIndexOrThrow(st, "loopUnit")
                    val c16 = getColumnIndexOrThrow(st, "loopNum")
                    val c17 = getColumnIndexOrThrow(st, "timeReward")
                    val c18 = getColumnIndexOrThrow(st, "ids")
                    val c19 = getColumnIndexOrThrow(st, "ruleId")
                    val c20 = getColumnIndexOrThrow(st, "adLoadRule")
                    val c21 = getColumnIndexOrThrow(st, "mixAdIds")
                    // lastShowTime is the only numeric column kept as a long; id, ids, loopUnit
                    // and mixAdIds are read as raw text.
                    val result = ArrayList<AdsConfigEntity>()
                    while (st.step()) {
                        result.add(
                            AdsConfigEntity(
                                st.getText(c0),
                                st.getLong(c1).toInt(),
                                st.getText(c2),
                                st.getText(c3),
                                st.getText(c4),
                                st.getText(c5),
                                st.getLong(c6).toInt(),
                                st.getLong(c7).toInt(),
                                st.getLong(c8).toInt(),
                                st.getLong(c9),
                                st.getLong(c10).toInt(),
                                st.getLong(c11).toInt(),
                                st.getLong(c12).toInt(),
                                st.getLong(c13).toInt(),
                                st.getLong(c14).toInt(),
                                st.getText(c15),
                                st.getLong(c16).toInt(),
                                st.getLong(c17).toInt(),
                                st.getText(c18),
                                st.getLong(c19).toInt(),
                                st.getLong(c20).toInt(),
                                st.getText(c21)
                            )
                        )
                    }
                    result
                }
            }
            // Removes all ad configurations of one user.
            21 -> {
                val db = input as DbConnection
                db.prepare("delete from ads_config where userId=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    st.step()
                }
                Unit
            }
            // Same query and mapping as code 20.
            22 -> {
                val db = input as DbConnection
                db.prepare("select * from ads_config where userId=?").use { st ->
                    st.bindLong(1, argument.toLong())
                    val c0 = getColumnIndexOrThrow(st, "id")
                    val c1 = getColumnIndexOrThrow(st, "userId")
                    val c2 = getColumnIndexOrThrow(st, "platform")
                    val c3 = getColumnIndexOrThrow(st, "page")
                    val c4 = getColumnIndexOrThrow(st, "pageTitle")
                    val c5 = getColumnIndexOrThrow(st, "desc")
                    val c6 = getColumnIndexOrThrow(st, "reward")
                    val c7 = getColumnIndexOrThrow(st, "showNum")
                    val c8 = getColumnIndexOrThrow(st, "interval")
                    val c9 = getColumnIndexOrThrow(st, "lastShowTime")
                    val c10 = getColumnIndexOrThrow(st, "totalNum")
                    val c11 = getColumnIndexOrThrow(st, "versionId")
                    val c12 = getColumnIndexOrThrow(st, "pageId")
                    val c13 = getColumnIndexOrThrow(st, "advertisType")
                    val c14 = getColumnIndexOrThrow(st, "nextAdIntervalTime")
                    val c15 = getColumnIndexOrThrow(st, "loopUnit")
                    val c16 = getColumnIndexOrThrow(st, "loopNum")
                    val c17 = getColumnIndexOrThrow(st, "timeReward")
                    val c18 = getColumnIndexOrThrow(st, "ids")
                    val c19 = getColumnIndexOrThrow(st, "ruleId")
                    val c20 = getColumnIndexOrThrow(st, "adLoadRule")
                    val c21 = getColumnIndexOrThrow(st, "mixAdIds")
                    val result = ArrayList<AdsConfigEntity>()
                    while (st.step()) {
                        result.add(
                            AdsConfigEntity(
                                st.getText(c0),
                                st.getLong(c1).toInt(),
                                st.getText(c2),
                                st.getText(c3),
                                st.getText(c4),
                                st.getText(c5),
                                st.getLong(c6).toInt(),
                                st.getLong(c7).toInt(),
                                st.getLong(c8).toInt(),
                                st.getLong(c9),
                                st.getLong(c10).toInt(),
                                st.getLong(c11).toInt(),
                                st.getLong(c12).toInt(),
                                st.getLong(c13).toInt(),
                                st.getLong(c14).toInt(),
                                st.getText(c15),
                                st.getLong(c16).toInt(),
                                st.getLong(c17).toInt(),
                                st.getText(c18),
                                st.getLong(c19).toInt(),
                                st.getLong(c20).toInt(),
                                st.getText(c21)
                            )
                        )
                    }
                    result
                }
            }
            else -> {
                // Any other code treats the input as a ReadLog, which fails with a
                // ClassCastException for any other type.
                val e = input as ReadLog
                // Returns true when the log's chapterId differs from argument, so this branch can
                // act as a filter that drops entries for one chapter.
                e.chapterId != argument
            }
        }
    }
}
