/*
 * Turns a type code into one fixed action that invoke runs on its single argument. Types 0 through
 * 13 need an open SQLiteConnection: each prepares one SQL statement, binds bookId to placeholder 1
 * and userId to placeholder 2, steps it, maps any rows to an entity, count, boolean or list, and
 * closes the statement in finally. Types 14, 15, 17 and all other codes wrap a MessageInfo with
 * the two ints in a Resource tagged LoadSuccess, and type 16 tests a ReaderItem against them. Some
 * branches use the two ints as a date, an id bound, a row limit or a page index.
 */
package app.data.dao

import androidx.room.util.getColumnIndexOrThrow as i
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookmarkEntity
import app.book.entity.ChapterEntity
import app.book.entity.ExtendBookEntity
import app.book.entity.ImageEntity
import functions.Function1
import app.model.MessageInfo
import net.lorrefen.freenovel.app.reader.new_refactor.PageDataItem
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderItem
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import tk.LoadSuccess
import tk.Resource

// Runs one of several queries or mappings, chosen by type, with bookId and userId as its two values.
public class RoomQueryFunction(
    val bookId: Int,
    val userId: Int,
    val type: Int
) : Function1<Any?, Any?> {
    /**
     * The value's type depends on the branch: an entity or null, Unit after a write, an Int count,
     * a Boolean or nullable Boolean, a list, or a Resource. Each caller must cast the result to
     * what its type code yields. An argument of the wrong type fails at the branch's cast with an
     * exception. A null argument fails the same way, because every branch casts to a non-null
     * type.
     */
    override fun invoke(p0 : Any?): Any?{
        // Codes outside 0 to 17, negative ones included, fall through to the else branch, which
        // behaves like 14, 15 and 17.
        return when (type){
            0 -> {
                // Looks up the library row for one book and user. Only the first row the statement
                // returns is mapped, so if several rows share this bookId and uid, the rest are
                // ignored.
                val _sql : String = "select * from library where bookId=? and uid=?"
                // The connection is only borrowed: the statement is closed below, but the
                // connection is left open for the caller.
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    // SQLite numbers placeholders from 1, so argument 1 fills bookId=? and
                    // argument 2 fills uid=?, matching their order in the SQL text.
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // i is the imported getColumnIndexOrThrow. Every column position is resolved
                    // by name before the first step, so a column missing from the result makes the
                    // call throw here, before any row is read, instead of reading the wrong
                    // column.
                    val _cursorIndexOfBookId : Int = i(_stmt, "bookId")
                    val _cursorIndexOfChapterId : Int = i(_stmt, "chapterId")
                    val _cursorIndexOfChapterPosition : Int = i(_stmt, "chapterPosition")
                    val _cursorIndexOfIndexPosition : Int = i(_stmt, "indexPosition")
                    val _cursorIndexOfChapterTitle : Int = i(_stmt, "chapterTitle")
                    val _cursorIndexOfReadTime : Int = i(_stmt, "readTime")
                    val _cursorIndexOfFavorite : Int = i(_stmt, "favorite")
                    val _cursorIndexOfAutoSubscribe : Int = i(_stmt, "autoSubscribe")
                    val _cursorIndexOfFavTime : Int = i(_stmt, "favTime")
                    val _cursorIndexOfIsGive : Int = i(_stmt, "isGive")
                    val _cursorIndexOfUid : Int = i(_stmt, "uid")
                    val _cursorIndexOfBadgeText : Int = i(_stmt, "badgeText")
                    val _cursorIndexOfBadgeColor : Int = i(_stmt, "badgeColor")
                    val _result: BookLibraryEntity?
                    if (_stmt.step()) {
                        val _tmpBookId : Int
                        // Integer columns are read as Long and narrowed with toInt, which keeps
                        // only the low 32 bits: a stored 4294967297 would become 1.
                        _tmpBookId = _stmt.getLong(_cursorIndexOfBookId).toInt()
                        val _tmpChapterId : Int
                        _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId).toInt()
                        val _tmpChapterPosition : Int
                        _tmpChapterPosition = _stmt.getLong(_cursorIndexOfChapterPosition).toInt()
                        val _tmpIndexPosition : Int
                        _tmpIndexPosition = _stmt.getLong(_cursorIndexOfIndexPosition).toInt()
                        val _tmpChapterTitle: String
                        _tmpChapterTitle = _stmt.getText(_cursorIndexOfChapterTitle)
                        val _tmpReadTime: Long
                        _tmpReadTime = _stmt.getLong(_cursorIndexOfReadTime)
                        val _tmpFavorite: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfFavorite).toInt()
                        // SQLite has no boolean type, so the flag is stored as an integer and any
                        // nonzero value counts as true: 1 or 2 give true, 0 gives false.
                        _tmpFavorite = (_tmp != 0)
                        val _tmpAutoSubscribe: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfAutoSubscribe).toInt()
                        _tmpAutoSubscribe = (_tmp_1 != 0)
                        val _tmpFavTime: Long
                        _tmpFavTime = _stmt.getLong(_cursorIndexOfFavTime)
                        val _tmpIsGive : Int
                        _tmpIsGive = _stmt.getLong(_cursorIndexOfIsGive).toInt()
                        val _tmpUid: Int
                        _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                        val _tmpBadgeText: String
                        _tmpBadgeText = _stmt.getText(_cursorIndexOfBadgeText)
                        val _tmpBadgeColor: String
                        _tmpBadgeColor = _stmt.getText(_cursorIndexOfBadgeColor)
                        // Arguments are passed by position, so their order must match the
                        // BookLibraryEntity constructor exactly. Adding or reordering a column
                        // means updating both the index lookups above and this call.
                        _result = BookLibraryEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor)
                    } else {
                        _result = null
                    }
                    // Returning from inside try still runs the finally block first, so the
                    // statement is closed before the caller receives the entity.
                    return _result
                } finally {
                    // Closing in finally releases the prepared statement even when a getter or the
                    // constructor throws partway through.
                    _stmt.close()
                }
            }
            1 -> {
                // Clears the favorite flag and its timestamp for this book and user. Reading
                // position and the other columns keep their values.
                val _sql : String = "update library set favorite=0, favTime=0 where bookId=? and uid=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // An update produces no row, so the result of step is ignored. If no row
                    // matches bookId and uid, nothing changes and no error is raised.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Write branches return Unit because invoke must still hand back a value of type
                // Any?.
                return Unit
            }
            2 -> {
                // Clears the saved reading position for this book and user: the chapter id and
                // both positions go to 0 and the title is emptied. Favorite, readTime and the
                // badge columns keep their values.
                val _sql : String =
                    "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            3 -> {
                // Runs the same query and mapping as type 0. The two branches are separate copies,
                // so a change to one does not reach the other.
                val _sql : String = "select * from library where bookId=? and uid=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _cursorIndexOfBookId : Int = i(_stmt, "bookId")
                    val _cursorIndexOfChapterId : Int = i(_stmt, "chapterId")
                    val _cursorIndexOfChapterPosition : Int = i(_stmt, "chapterPosition")
                    val _cursorIndexOfIndexPosition : Int = i(_stmt, "indexPosition")
                    val _cursorIndexOfChapterTitle : Int = i(_stmt, "chapterTitle")
                    val _cursorIndexOfReadTime : Int = i(_stmt, "readTime")
                    val _cursorIndexOfFavorite : Int = i(_stmt, "favorite")
                    val _cursorIndexOfAutoSubscribe : Int = i(_stmt, "autoSubscribe")
                    val _cursorIndexOfFavTime : Int = i(_stmt, "favTime")
                    val _cursorIndexOfIsGive : Int = i(_stmt, "isGive")
                    val _cursorIndexOfUid : Int = i(_stmt, "uid")
                    val _cursorIndexOfBadgeText : Int = i(_stmt, "badgeText")
                    val _cursorIndexOfBadgeColor : Int = i(_stmt, "badgeColor")
                    val _result: BookLibraryEntity?
                    if (_stmt.step()) {
                        val _tmpBookId : Int
                        _tmpBookId = _stmt.getLong(_cursorIndexOfBookId).toInt()
                        val _tmpChapterId : Int
                        _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId).toInt()
                        val _tmpChapterPosition : Int
                        _tmpChapterPosition = _stmt.getLong(_cursorIndexOfChapterPosition).toInt()
                        val _tmpIndexPosition : Int
                        _tmpIndexPosition = _stmt.getLong(_cursorIndexOfIndexPosition).toInt()
                        val _tmpChapterTitle: String
                        _tmpChapterTitle = _stmt.getText(_cursorIndexOfChapterTitle)
                        val _tmpReadTime: Long
                        _tmpReadTime = _stmt.getLong(_cursorIndexOfReadTime)
                        val _tmpFavorite: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_cursorIndexOfFavorite).toInt()
                        _tmpFavorite = (_tmp != 0)
                        val _tmpAutoSubscribe: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfAutoSubscribe).toInt()
                        _tmpAutoSubscribe = (_tmp_1 != 0)
                        val _tmpFavTime: Long
                        _tmpFavTime = _stmt.getLong(_cursorIndexOfFavTime)
                        val _tmpIsGive : Int
                        _tmpIsGive = _stmt.getLong(_cursorIndexOfIsGive).toInt()
                        val _tmpUid: Int
                        _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                        val _tmpBadgeText: String
                        _tmpBadgeText = _stmt.getText(_cursorIndexOfBadgeText)
                        val _tmpBadgeColor: String
                        _tmpBadgeColor = _stmt.getText(_cursorIndexOfBadgeColor)
                        _result = BookLibraryEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Lists every bookmark of one book for one user, newest first by createTime. This
                // table names its user column userId rather than uid.
                val _sql : String = "select * from bookmark where bookId=? and userId=? order by createTime desc"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _cursorIndexOfBookId : Int = i(_stmt, "bookId")
                    val _cursorIndexOfChapterId : Int = i(_stmt, "chapterId")
                    val _cursorIndexOfChapterPosition : Int = i(_stmt, "chapterPosition")
                    val _cursorIndexOfIndexPosition : Int = i(_stmt, "indexPosition")
                    val _cursorIndexOfChapterTitle : Int = i(_stmt, "chapterTitle")
                    val _cursorIndexOfMarkDesc : Int = i(_stmt, "markDesc")
                    val _cursorIndexOfCreateTime : Int = i(_stmt, "createTime")
                    val _cursorIndexOfUserId : Int = i(_stmt, "userId")
                    // The id column is resolved here even though the constructor does not take it;
                    // it is read for each row below.
                    val _cursorIndexOfId : Int = i(_stmt, "id")
                    val _result: MutableList<BookmarkEntity>?
                    val _tmpResult: MutableList<BookmarkEntity> = mutableListOf()
                    // Unlike the single-row queries, this calls step until it returns false, so
                    // every matching row is mapped, in query order.
                    while (_stmt.step()) {
                        val _item: BookmarkEntity
                        val _tmpBookId : Int
                        _tmpBookId = _stmt.getLong(_cursorIndexOfBookId).toInt()
                        val _tmpChapterId : Int
                        _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId).toInt()
                        val _tmpChapterPosition : Int
                        _tmpChapterPosition = _stmt.getLong(_cursorIndexOfChapterPosition).toInt()
                        val _tmpIndexPosition : Int
                        _tmpIndexPosition = _stmt.getLong(_cursorIndexOfIndexPosition).toInt()
                        val _tmpChapterTitle: String
                        _tmpChapterTitle = _stmt.getText(_cursorIndexOfChapterTitle)
                        val _tmpMarkDesc: String
                        _tmpMarkDesc = _stmt.getText(_cursorIndexOfMarkDesc)
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime)
                        val _tmpUserId : Int
                        _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                        _item = BookmarkEntity(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpMarkDesc,_tmpCreateTime,_tmpUserId)
                        val _tmpId : Int
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        // The BookmarkEntity constructor does not take the row id, so it is stored
                        // afterwards in the spare property. Code that needs a bookmark's id has to
                        // read it from spare.
                        _item.spare = _tmpId
                        _tmpResult.add(_item)
                    }
                    _result = _tmpResult
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Counts the extend_book rows for this book and user without loading them.
                val _sql : String = "select count(*) from extend_book where bookId=? and uid = ?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Int
                    // An aggregate count without GROUP BY returns exactly one row, so this branch
                    // is normally taken and a 0 comes from the count itself. The else value of 0
                    // covers a step that yields no row.
                    if (_stmt.step()) {
                        val _tmp: Int
                        // Column positions start at 0, unlike bind positions, so 0 is the single
                        // count(*) column.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Selects a user's most recently read books: chapterId > 0 keeps only rows with a
                // saved chapter, and readTime desc puts the latest read first.
                val _sql : String =
                    "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    // The SQL has uid first and the limit second, so bookId fills uid and userId
                    // fills the limit. For example, a caller wanting the 10 latest books of user 7
                    // passes bookId 7 and userId 10. SQLite treats a negative limit as no limit.
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _cursorIndexOfBookId : Int = i(_stmt, "bookId")
                    val _cursorIndexOfChapterId : Int = i(_stmt, "chapterId")
                    val _cursorIndexOfChapterPosition : Int = i(_stmt, "chapterPosition")
                    val _cursorIndexOfIndexPosition : Int = i(_stmt, "indexPosition")
                    val _cursorIndexOfChapterTitle : Int = i(_stmt, "chapterTitle")
                    val _cursorIndexOfReadTime : Int = i(_stmt, "readTime")
                    val _cursorIndexOfFavorite : Int = i(_stmt, "favorite")
                    val _cursorIndexOfAutoSubscribe : Int = i(_stmt, "autoSubscribe")
                    val _cursorIndexOfFavTime : Int = i(_stmt, "favTime")
                    val _cursorIndexOfIsGive : Int = i(_stmt, "isGive")
                    val _cursorIndexOfUid : Int = i(_stmt, "uid")
                    val _cursorIndexOfBadgeText : Int = i(_stmt, "badgeText")
                    val _cursorIndexOfBadgeColor : Int = i(_stmt, "badgeColor")
                    // Each row carries two book id columns, the second reported under the name
                    // bookId:1. That second column becomes the ExtendBookEntity's own bookId,
                    // while the unsuffixed one goes into the nested BookEntity.
                    val _cursorIndexOfBookId_1 : Int = i(_stmt, "bookId:1")
                    val _cursorIndexOfName : Int = i(_stmt, "name")
                    val _cursorIndexOfChapterCount : Int = i(_stmt, "chapterCount")
                    val _cursorIndexOfAuthorName : Int = i(_stmt, "authorName")
                    val _cursorIndexOfAuthorId : Int = i(_stmt, "authorId")
                    val _cursorIndexOfCaption : Int = i(_stmt, "caption")
                    val _cursorIndexOfShortCaption : Int = i(_stmt, "shortCaption")
                    val _cursorIndexOfCategory : Int = i(_stmt, "category")
                    val _cursorIndexOfSubcategory : Int = i(_stmt, "subcategory")
                    val _cursorIndexOfLastChapterId : Int = i(_stmt, "lastChapterId")
                    val _cursorIndexOfLastChapterTitle : Int = i(_stmt, "lastChapterTitle")
                    val _cursorIndexOfChapterUpdateTime : Int = i(_stmt, "chapterUpdateTime")
                    val _cursorIndexOfVoteNumber : Int = i(_stmt, "voteNumber")
                    val _cursorIndexOfReadNumber : Int = i(_stmt, "readNumber")
                    val _cursorIndexOfStatus : Int = i(_stmt, "status")
                    val _cursorIndexOfLabel : Int = i(_stmt, "label")
                    val _cursorIndexOfTags : Int = i(_stmt, "tags")
                    val _cursorIndexOfWordCount : Int = i(_stmt, "wordCount")
                    val _cursorIndexOfSectionId : Int = i(_stmt, "sectionId")
                    val _cursorIndexOfEntireSubscribe : Int = i(_stmt, "entireSubscribe")
                    val _cursorIndexOfBookUpdateTime : Int = i(_stmt, "bookUpdateTime")
                    val _cursorIndexOfChapterLatestUpdate : Int = i(_stmt, "chapterLatestUpdate")
                    val _cursorIndexOfEvaluation : Int = i(_stmt, "evaluation")
                    val _cursorIndexOfBookUpdateState : Int = i(_stmt, "bookUpdateState")
                    val _cursorIndexOfScore : Int = i(_stmt, "score")
                    val _cursorIndexOfBookTag : Int = i(_stmt, "bookTag")
                    val _cursorIndexOfCreateTime : Int = i(_stmt, "createTime")
                    val _cursorIndexOfCopyright : Int = i(_stmt, "copyright")
                    val _cursorIndexOfIsOriginal : Int = i(_stmt, "isOriginal")
                    val _cursorIndexOfAgeClass : Int = i(_stmt, "ageClass")
                    val _cursorIndexOfIsTts : Int = i(_stmt, "isTts")
                    val _cursorIndexOfTotalPv : Int = i(_stmt, "totalPv")
                    val _cursorIndexOfExistAiTag : Int = i(_stmt, "existAiTag")
                    val _cursorIndexOfVert : Int = i(_stmt, "vert")
                    val _result: MutableList<ExtendBookEntity>?
                    val _tmpResult: MutableList<ExtendBookEntity> = mutableListOf()
                    // Each row yields one ExtendBookEntity holding a nested BookEntity. No
                    // matching rows give an empty list.
                    while (_stmt.step()) {
                        val _item: ExtendBookEntity
                        val _tmpBook: BookEntity
                        val _tmpBookId : Int
                        _tmpBookId = _stmt.getLong(_cursorIndexOfBookId).toInt()
                        val _tmpName: String
                        _tmpName = _stmt.getText(_cursorIndexOfName)
                        val _tmpChapterCount : Int
                        _tmpChapterCount = _stmt.getLong(_cursorIndexOfChapterCount).toInt()
                        val _tmpAuthorName: String
                        _tmpAuthorName = _stmt.getText(_cursorIndexOfAuthorName)
                        val _tmpAuthorId: Int
                        _tmpAuthorId = _stmt.getLong(_cursorIndexOfAuthorId).toInt()
                        val _tmpVert: ImageEntity?
                        if (_stmt.isNull(_cursorIndexOfVert)) {
                            _tmpVert = null
                        } else {
                            val _tmp: String
                            _tmp = _stmt.getText(_cursorIndexOfVert)
                            _tmpVert = ImageEntity(_tmp)
                        }
                        val _tmpCaption: String
                        _tmpCaption = _stmt.getText(_cursorIndexOfCaption)
                        val _tmpShortCaption: String
                        _tmpShortCaption = _stmt.getText(_cursorIndexOfShortCaption)
                        val _tmpCategory: String
                        _tmpCategory = _stmt.getText(_cursorIndexOfCategory)
                        val _tmpSubcategory: String
                        _tmpSubcategory = _stmt.getText(_cursorIndexOfSubcategory)
                        val _tmpLastChapterId: Int
                        _tmpLastChapterId = _stmt.getLong(_cursorIndexOfLastChapterId).toInt()
                        val _tmpLastChapterTitle: String
                        _tmpLastChapterTitle = _stmt.getText(_cursorIndexOfLastChapterTitle)
                        val _tmpChapterUpdateTime: Long
                        _tmpChapterUpdateTime = _stmt.getLong(_cursorIndexOfChapterUpdateTime)
                        val _tmpVoteNumber: Int
                        _tmpVoteNumber = _stmt.getLong(_cursorIndexOfVoteNumber).toInt()
                        val _tmpReadNumber: Int
                        _tmpReadNumber = _stmt.getLong(_cursorIndexOfReadNumber).toInt()
                        val _tmpStatus : Int
                        _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
                        val _tmpLabel: String
                        _tmpLabel = _stmt.getText(_cursorIndexOfLabel)
                        val _tmpTags: String
                        _tmpTags = _stmt.getText(_cursorIndexOfTags)
                        val _tmpWordCount: Int
                        _tmpWordCount = _stmt.getLong(_cursorIndexOfWordCount).toInt()
                        val _tmpSectionId: Int
                        _tmpSectionId = _stmt.getLong(_cursorIndexOfSectionId).toInt()
                        val _tmpEntireSubscribe: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfEntireSubscribe).toInt()
                        // entireSubscribe, bookUpdateState, isTts and existAiTag follow the same
                        // nonzero-is-true rule as the library flags.
                        _tmpEntireSubscribe = (_tmp_1 != 0)
                        val _tmpBookUpdateTime: Long
                        _tmpBookUpdateTime = _stmt.getLong(_cursorIndexOfBookUpdateTime)
                        val _tmpChapterLatestUpdate: Long
                        _tmpChapterLatestUpdate = _stmt.getLong(_cursorIndexOfChapterLatestUpdate)
                        val _tmpEvaluation: String
                        _tmpEvaluation = _stmt.getText(_cursorIndexOfEvaluation)
                        val _tmpBookUpdateState: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfBookUpdateState).toInt()
                        _tmpBookUpdateState = (_tmp_2 != 0)
                        val _tmpScore: Float
                        // score is read as a double and narrowed to Float, so values with more
                        // than about seven significant digits lose precision.
                        _tmpScore = _stmt.getDouble(_cursorIndexOfScore).toFloat()
                        val _tmpBookTag: String
                        _tmpBookTag = _stmt.getText(_cursorIndexOfBookTag)
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime)
                        val _tmpCopyright: String
                        _tmpCopyright = _stmt.getText(_cursorIndexOfCopyright)
                        val _tmpIsOriginal: Int
                        _tmpIsOriginal = _stmt.getLong(_cursorIndexOfIsOriginal).toInt()
                        val _tmpAgeClass: String
                        _tmpAgeClass = _stmt.getText(_cursorIndexOfAgeClass)
                        val _tmpIsTts: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsTts).toInt()
                        _tmpIsTts = (_tmp_3 != 0)
                        val _tmpTotalPv: String
                        _tmpTotalPv = _stmt.getText(_cursorIndexOfTotalPv)
                        val _tmpExistAiTag: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_cursorIndexOfExistAiTag).toInt()
                        _tmpExistAiTag = (_tmp_4 != 0)
                        // The BookEntity is built from the book columns before the outer entity,
                        // because ExtendBookEntity takes it as its first argument. Its argument
                        // order must match the BookEntity constructor.
                        _tmpBook =
                            BookEntity(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpVert,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpIsTts,_tmpTotalPv,_tmpExistAiTag)
                        val _tmpBookId_1: Int
                        // The outer bookId comes from bookId:1, not from the column used for the
                        // nested book.
                        _tmpBookId_1 = _stmt.getLong(_cursorIndexOfBookId_1).toInt()
                        val _tmpChapterId : Int
                        _tmpChapterId = _stmt.getLong(_cursorIndexOfChapterId).toInt()
                        val _tmpChapterPosition : Int
                        _tmpChapterPosition = _stmt.getLong(_cursorIndexOfChapterPosition).toInt()
                        val _tmpIndexPosition : Int
                        _tmpIndexPosition = _stmt.getLong(_cursorIndexOfIndexPosition).toInt()
                        val _tmpChapterTitle: String
                        _tmpChapterTitle = _stmt.getText(_cursorIndexOfChapterTitle)
                        val _tmpReadTime: Long
                        _tmpReadTime = _stmt.getLong(_cursorIndexOfReadTime)
                        val _tmpFavorite: Boolean
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_cursorIndexOfFavorite).toInt()
                        _tmpFavorite = (_tmp_5 != 0)
                        val _tmpAutoSubscribe: Boolean
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_cursorIndexOfAutoSubscribe).toInt()
                        _tmpAutoSubscribe = (_tmp_6 != 0)
                        val _tmpFavTime: Long
                        _tmpFavTime = _stmt.getLong(_cursorIndexOfFavTime)
                        val _tmpIsGive_1 : Int
                        _tmpIsGive_1 = _stmt.getLong(_cursorIndexOfIsGive).toInt()
                        val _tmpUid: Int
                        _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                        val _tmpBadgeText: String
                        _tmpBadgeText = _stmt.getText(_cursorIndexOfBadgeText)
                        val _tmpBadgeColor: String
                        _tmpBadgeColor = _stmt.getText(_cursorIndexOfBadgeColor)
                        // The outer entity pairs the nested book with the reading and favorite
                        // columns of the same row. All row values are read before this call.
                        _item = ExtendBookEntity(_tmpBook,_tmpBookId_1,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive_1,_tmpUid,_tmpBadgeText,_tmpBadgeColor)
                        _tmpResult.add(_item)
                    }
                    _result = _tmpResult
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Reads one reading_statistic row for a day and user. Here bookId is bound to
                // date, so the caller passes the date value as bookId.
                val _sql : String = "select * from `reading_statistic` where date=? and userId=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _cursorIndexOfDate : Int = i(_stmt, "date")
                    val _cursorIndexOfUserId : Int = i(_stmt, "userId")
                    val _cursorIndexOfTotalTimeSeconds : Int = i(_stmt, "totalTimeSeconds")
                    val _cursorIndexOfPendingTimeSeconds : Int = i(_stmt, "pendingTimeSeconds")
                    // The four columns map to a ChapterEntity in the order date, userId,
                    // totalTimeSeconds, pendingTimeSeconds. A missing row gives null.
                    val _result: ChapterEntity?
                    if (_stmt.step()) {
                        val _tmpDate : Int
                        _tmpDate = _stmt.getLong(_cursorIndexOfDate).toInt()
                        val _tmpUserId : Int
                        _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                        val _tmpTotalTimeSeconds : Int
                        _tmpTotalTimeSeconds = _stmt.getLong(_cursorIndexOfTotalTimeSeconds).toInt()
                        val _tmpPendingTimeSeconds : Int
                        _tmpPendingTimeSeconds = _stmt.getLong(_cursorIndexOfPendingTimeSeconds).toInt()
                        _result =
                            ChapterEntity(_tmpDate,_tmpUserId,_tmpTotalTimeSeconds,_tmpPendingTimeSeconds)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Zeroes the pending seconds of one day's statistic for the user and keeps
                // totalTimeSeconds. bookId again carries the date. A day without a row is left
                // alone, and no row is created.
                val _sql : String =
                    "update `reading_statistic` set pendingTimeSeconds=0 where date=? and userId=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            9 -> {
                // Deletes the user's shelf_op rows whose id is at most bookId. For example, with
                // bookId 50, every row of that uid with id 50 or lower is removed and higher ids
                // remain.
                val _sql : String = "delete from `shelf_op` where id <= ? and uid=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // The delete reports no row count, so a caller cannot tell from the Unit
                    // result how many rows were removed.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            10 -> {
                // Removes every subscribe row of this book and user. This table uses userId as its
                // user column.
                val _sql : String = "delete from subscribe where bookId=? and userId=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            11 -> {
                // Reads the entire flag of at most one subscribe row, since limit 1 stops after
                // the first match. A missing row gives false, so no subscription and an entire of
                // 0 both come back as false.
                val _sql : String = "select entire from subscribe where userId=? and bookId=? limit 1"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Boolean
                    if (_stmt.step()) {
                        val _tmp: Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = (_tmp != 0)
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                // Same lookup as type 11 but without limit 1, and the result is a nullable
                // Boolean. It is true or false from the column, and null when the column is NULL
                // or no row matches. Only the first row is read even if several match.
                val _sql : String = "select entire from subscribe where userId=? and bookId=?"
                val _stmt : SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex : Int = 1
                    _stmt.bindLong(_argIndex, bookId.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: Boolean?
                    if (_stmt.step()) {
                        val _tmp: Int?
						if (_stmt.isNull(0)) {
							_tmp = null
						} else {
							_tmp = _stmt.getLong(0).toInt()
						}
						val _tmp_1: Boolean?
						if (_tmp == null) {
							// A non-null value follows the nonzero rule: 1 gives true, 0 gives
							// false.
							_tmp_1 = null
						} else {
							_tmp_1 = (_tmp != 0)
						}
						_result = _tmp_1
					} else {
						_result = null
					}
					return _result
				} finally {
					_stmt.close()
				}
			}
			13 -> {
				// Collects the chapterId of every matching subscribe row, keeping duplicates. With
				// no order by, the order is whatever SQLite returns.
				val _sql: String = "select chapterId from subscribe where userId=? and bookId=?"
				val _stmt: SQLiteStatement = (p0 as SQLiteConnection).prepare(_sql)
				try {
					var _argIndex: Int = 1
					_stmt.bindLong(_argIndex, bookId.toLong())
					_argIndex = 2
					_stmt.bindLong(_argIndex, userId.toLong())
					val _result: Any?
					val _tmpResult: MutableList<Int> = mutableListOf()
					while (_stmt.step()) {
						val _item: Int
						_item = _stmt.getLong(0).toInt()
						_tmpResult.add(_item)
					}
					// toList copies the values into a read-only list, so the caller cannot change
					// the list used during collection. No rows give an empty list.
					_result = _tmpResult.toList()
					return _result
				} finally {
					_stmt.close()
				}
			}
			14 -> {
				// This branch needs no database. p0 must be a MessageInfo, which is packed after
				// the two ints into a Triple of bookId, userId and the message.
				val _result: Triple<Int, Int, MessageInfo> = Triple(bookId, userId, (p0 as MessageInfo))
				// The Triple is returned inside a Resource tagged LoadSuccess; this branch never
				// produces any other status.
				return Resource(LoadSuccess, _result)
			}
			15 -> {
				// Produces the same Resource as type 14.
				val _result: Triple<Int, Int, MessageInfo> = Triple(bookId, userId, (p0 as MessageInfo))
				return Resource(LoadSuccess, _result)
			}
			16 -> {
				// Type 16 returns a Boolean match. The cast accepts any ReaderItem, but only a
				// PageDataItem can match.
				val item = p0 as ReaderItem
				// bookId is compared with pageIndex and userId with chapterId. With bookId 3 and
				// userId 42, a PageDataItem at page 3 of chapter 42 gives true; any other page,
				// chapter or item kind gives false.
				return if (item is PageDataItem)
					(item.pageIndex == bookId && item.chapterId == userId)
				else
					false
			}
			17 -> {
				// Same result as type 14.
				val _result: Triple<Int, Int, MessageInfo> = Triple(bookId, userId, (p0 as MessageInfo))
				return Resource(LoadSuccess, _result)
			}
			else -> {
				// Every unlisted type code, such as 18 or -1, lands here and returns the same
				// Resource as type 14.
				val _result: Triple<Int, Int, MessageInfo> = Triple(bookId, userId, (p0 as MessageInfo))
				return Resource(LoadSuccess, _result)
			}
		}
	}
}
