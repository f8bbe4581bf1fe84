/*
 * Converts CommentModel to and from JSON objects whose keys are snake_case names such as
 * comment_id and reply_count. fromJson reads the object once. It matches each key to its index in
 * options, decodes the value with one of six delegate adapters, and clears that index's bit in
 * mask1; unknown keys are skipped. After the object closes, a mask with all 28 field bits cleared
 * means every key was present, and the primary constructor is called directly. Otherwise the
 * Kotlin default-argument constructor is found by reflection, cached in constructorRef, and given
 * the mask, so absent fields take CommentModel's own default values. toJson writes all 28 keys
 * back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import ni.JsonExceptions

/**
 * Uses moshi only during construction, to obtain the delegate adapters. After that the instance
 * holds just those adapters, the option table and the cached constructor.
 */
class CommentModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentModel>() {
    /**
     * The position of each name here is both the case number that selectName returns in fromJson
     * and the mask1 bit that case clears. Reordering or inserting a name therefore shifts every
     * case and bit; for example, reply_count is index 25 and clears bit 1 shl 25.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "comment_id",
        "comment_type",
        "comment_target",
        "comment_top",
        "comment_good",
        "parent_id",
        "user_id",
        "comment_title",
        "comment_content",
        "comment_timeseconds",
        "comment_time",
        "comment_sender",
        "vote_num",
        "is_vote",
        "user_nick",
        "user_avatar",
        "is_vip",
        "is_author",
        "discount_vip",
        "chapter",
        "reply",
        "books",
        "user_vip_level",
        "user_vip_type",
        "is_vote_author",
        "reply_count",
        "reply_user_nick",
        "reply_user_id"
    )

    /**
     * This one adapter serves every Int field, not only commentId. Int::class.javaPrimitiveType
     * requests the primitive int adapter, and the third argument is only a label Moshi uses when
     * it reports a failed lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "commentId")

    /**
     * Also serves content, time, nick, avatar and reply nick, all of them non-null in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "commentTitle")

    /**
     * Shared by is_vip, is_author and discount_vip.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isVip")

    /**
     * This adapter and the two below are the only delegates whose null results fromJson accepts,
     * so chapter, reply and books may be JSON null.
     */
    private val nullableCommentChapterModelAdapter: JsonAdapter<CommentChapterModel?> =
        moshi.adapter(CommentChapterModel::class.java, emptySet(), "chapter")

    /**
     * The elements are CommentModel again, so each entry under reply carries the same object
     * shape, and the list itself may be null.
     */
    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(),
            "replay")

    private val nullableCommentBookModelAdapter: JsonAdapter<CommentBookModel?> =
        moshi.adapter(CommentBookModel::class.java, emptySet(), "commentBook")

    @Volatile
    private var constructorRef: Constructor<CommentModel>? = null

    /**
     * This method either returns a CommentModel or throws; neither branch yields null despite the
     * nullable return type.
     */
    override fun fromJson(reader: JsonReader): CommentModel? {
        // The 0, false and null starting values are placeholders. They reach the constructor only
        // on the reflective path, where their mask bit stays set and CommentModel's own default
        // replaces them.
        var commentId: Int? = 0
        var type: Int? = 0
        var target: Int? = 0
        var top: Int? = 0
        var good: Int? = 0
        var parentId: Int? = 0
        var userId: Int? = 0
        var commentTitle: String? = null
        var commentContent: String? = null
        var commentTimeSeconds: Int? = 0
        var commentTime: String? = null
        var sender: Int? = 0
        var voteNum: Int? = 0
        var isVote: Int? = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var isVip: Boolean? = false
        var isAuthor: Boolean? = false
        var discountVip: Boolean? = false
        var chapter: CommentChapterModel? = null
        var replay: List<CommentModel>? = null
        var commentBook: CommentBookModel? = null
        var userVipLevel: Int? = 0
        var userVipType: Int? = 0
        var isVoteAuthor: Int? = 0
        var replyCount: Int? = 0
        var replyUserNick: String? = null
        var replyUserId: Int? = 0
        // All 32 bits start set (-1), and each key read clears its own bit, so a bit still set
        // among 0..27 marks a field absent from the JSON. A key repeated in the input overwrites
        // the earlier value and clears the same bit again.
        var mask1 = 0x0.inv()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // -1 means the name is not in options. Skipping both the name and its value
                    // keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any non-nullable field aborts the whole parse by throwing
                    // what JsonExceptions.unexpectedNull builds from the property name and the
                    // JSON key.
                    commentId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("commentId",
                        "comment_id",
                        reader)
                    // 0x1L.inv().toInt() is -2, which has every bit set except bit 0, so this
                    // and-operation clears only bit 0.
                    mask1 = (mask1 and (0x1L.inv()).toInt())
                }
                1 -> {
                    type = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type",
                        "comment_type",
                        reader)
                    mask1 = (mask1 and (0x2L.inv()).toInt())
                }
                2 -> {
                    target = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("target",
                        "comment_target",
                        reader)
                    mask1 = (mask1 and (0x4L.inv()).toInt())
                }
                3 -> {
                    top = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("top",
                        "comment_top",
                        reader)
                    mask1 = (mask1 and (0x8L.inv()).toInt())
                }
                4 -> {
                    good = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("good",
                        "comment_good",
                        reader)
                    mask1 = (mask1 and (0x10L.inv()).toInt())
                }
                5 -> {
                    parentId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("parentId",
                        "parent_id",
                        reader)
                    mask1 = (mask1 and (0x20L.inv()).toInt())
                }
                6 -> {
                    userId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId",
                        "user_id",
                        reader)
                    mask1 = (mask1 and (0x40L.inv()).toInt())
                }
                7 -> {
                    commentTitle = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("commentTitle",
                        "comment_title",
                        reader)
                    mask1 = (mask1 and (0x80L.inv()).toInt())
                }
                8 -> {
                    commentContent = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("commentContent",
                        "comment_content",
                        reader)
                    mask1 = (mask1 and (0x100L.inv()).toInt())
                }
                9 -> {
                    commentTimeSeconds = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("commentTimeSeconds",
                        "comment_timeseconds",
                        reader)
                    mask1 = (mask1 and (0x200L.inv()).toInt())
                }
                10 -> {
                    commentTime = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("commentTime",
                        "comment_time",
                        reader)
                    mask1 = (mask1 and (0x400L.inv()).toInt())
                }
                11 -> {
                    sender = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sender",
                        "comment_sender",
                        reader)
                    mask1 = (mask1 and (0x800L.inv()).toInt())
                }
                12 -> {
                    voteNum = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("voteNum",
                        "vote_num",
                        reader)
                    mask1 = (mask1 and (0x1000L.inv()).toInt())
                }
                13 -> {
                    isVote = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isVote",
                        "is_vote",
                        reader)
                    mask1 = (mask1 and (0x2000L.inv()).toInt())
                }
                14 -> {
                    userNick = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userNick",
                        "user_nick",
                        reader)
                    mask1 = (mask1 and (0x4000L.inv()).toInt())
                }
                15 -> {
                    userAvatar = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userAvatar",
                        "user_avatar",
                        reader)
                    // From index 15 on, the mask is built with shl. 1 shl 15 is 0x8000, and its
                    // inverse keeps every bit except bit 15, the same pattern as the hex literals
                    // above.
                    mask1 = (mask1 and ((0x1 shl 15).toLong().inv()).toInt())
                }
                16 -> {
                    isVip = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isVip",
                        "is_vip",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 16).toLong().inv()).toInt())
                }
                17 -> {
                    isAuthor = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isAuthor",
                        "is_author",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 17).toLong().inv()).toInt())
                }
                18 -> {
                    discountVip = this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("discountVip",
                        "discount_vip",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 18).toLong().inv()).toInt())
                }
                19 -> {
                    // There is no null check here, and the bit is cleared either way. An explicit
                    // JSON null therefore reaches the constructor as null instead of being
                    // replaced by a default.
                    chapter = this.nullableCommentChapterModelAdapter.fromJson(reader)
                    mask1 = (mask1 and ((0x1 shl 19).toLong().inv()).toInt())
                }
                20 -> {
                    // The JSON key is reply, but the value goes to the property replay.
                    replay = this.nullableListOfCommentModelAdapter.fromJson(reader)
                    mask1 = (mask1 and ((0x1 shl 20).toLong().inv()).toInt())
                }
                21 -> {
                    // The key books fills commentBook.
                    commentBook = this.nullableCommentBookModelAdapter.fromJson(reader)
                    mask1 = (mask1 and ((0x1 shl 21).toLong().inv()).toInt())
                }
                22 -> {
                    userVipLevel = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userVipLevel",
                        "user_vip_level",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 22).toLong().inv()).toInt())
                }
                23 -> {
                    userVipType = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userVipType",
                        "user_vip_type",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 23).toLong().inv()).toInt())
                }
                24 -> {
                    // is_vote_author is held in the local isVoteAuthor and passed as the
                    // constructor parameter isAuthorVote, the name the error message also uses.
                    isVoteAuthor = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isAuthorVote",
                        "is_vote_author",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 24).toLong().inv()).toInt())
                }
                25 -> {
                    replyCount = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("replyCount",
                        "reply_count",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 25).toLong().inv()).toInt())
                }
                26 -> {
                    replyUserNick = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("replyUserNick",
                        "reply_user_nick",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 26).toLong().inv()).toInt())
                }
                27 -> {
                    replyUserId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("replyUserId",
                        "reply_user_id",
                        reader)
                    mask1 = (mask1 and ((0x1 shl 27).toLong().inv()).toInt())
                }
            }
        }
        // Consumes the closing brace, so an enclosing reader, such as the one decoding a reply
        // list, resumes at the next element.
        reader.endObject()
        // 0xf0000000 has only bits 28..31 set, which is exactly what remains when all 28 field
        // bits have been cleared. For example, input holding only comment_id leaves mask1 at
        // 0xfffffffe, which fails this test and takes the reflective branch.
        return if (mask1 == 0xf0000000.toInt()) {
            // On this branch every key was read and each non-null field passed its null check, so
            // none of the !! or as String conversions can fail.
            CommentModel(
                commentId = commentId!!,
                type = type!!,
                target = target!!,
                top = top!!,
                good = good!!,
                parentId = parentId!!,
                userId = userId!!,
                commentTitle = commentTitle as String,
                commentContent = commentContent as String,
                commentTimeSeconds = commentTimeSeconds!!,
                commentTime = commentTime as String,
                sender = sender!!,
                voteNum = voteNum!!,
                isVote = isVote!!,
                userNick = userNick as String,
                userAvatar = userAvatar as String,
                isVip = isVip!!,
                isAuthor = isAuthor!!,
                discountVip = discountVip!!,
                chapter = chapter,
                replay = replay,
                commentBook = commentBook,
                userVipLevel = userVipLevel!!,
                userVipType = userVipType!!,
                isAuthorVote = isVoteAuthor!!,
                replyCount = replyCount!!,
                replyUserNick = replyUserNick as String,
                replyUserId = replyUserId!!
            )

        } else {
            // The parameter types must match CommentModel's synthetic default-argument constructor
            // exactly. That means the 28 property types in declaration order, with MutableList
            // standing for the List parameter, then the Int mask and the marker type. Any mismatch
            // makes getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentModel> =
                this.constructorRef ?: CommentModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    CommentChapterModel::class.java,
                    MutableList::class.java,
                    CommentBookModel::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // mask1 tells the constructor which arguments to ignore in favour of defaults: bit i
            // set means field i was absent. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                commentId, type, target, top, good, parentId, userId,
                commentTitle, commentContent, commentTimeSeconds, commentTime,
                sender,
                voteNum, isVote, userNick, userAvatar, isVip, isAuthor,
                discountVip, chapter, replay, commentBook, userVipLevel,
                userVipType, isVoteAuthor,replyCount,replyUserNick, replyUserId, mask1, null
            )
        }
    }

    /**
     * value_ is nullable only to satisfy JsonAdapter's signature. A null throws instead of writing
     * JSON null, and the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CommentModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same spelling and order as options, including reply for replay
        // and books for commentBook.
        run {
            writer.name("comment_id")
            this.intAdapter.toJson(writer, value_.commentId)
            writer.name("comment_type")
            this.intAdapter.toJson(writer, value_.type)
            writer.name("comment_target")
            this.intAdapter.toJson(writer, value_.target)
            writer.name("comment_top")
            this.intAdapter.toJson(writer, value_.top)
            writer.name("comment_good")
            this.intAdapter.toJson(writer, value_.good)
            writer.name("parent_id")
            this.intAdapter.toJson(writer, value_.parentId)
            writer.name("user_id")
            this.intAdapter.toJson(writer, value_.userId)
            writer.name("comment_title")
            this.stringAdapter.toJson(writer, value_.commentTitle)
            writer.name("comment_content")
            this.stringAdapter.toJson(writer, value_.commentContent)
            writer.name("comment_timeseconds")
            this.intAdapter.toJson(writer, value_.commentTimeSeconds)
            writer.name("comment_time")
            this.stringAdapter.toJson(writer, value_.commentTime)
            writer.name("comment_sender")
            this.intAdapter.toJson(writer, value_.sender)
            writer.name("vote_num")
            this.intAdapter.toJson(writer, value_.voteNum)
            writer.name("is_vote")
            this.intAdapter.toJson(writer, value_.isVote)
            writer.name("user_nick")
            this.stringAdapter.toJson(writer, value_.userNick)
            writer.name("user_avatar")
            this.stringAdapter.toJson(writer, value_.userAvatar)
            writer.name("is_vip")
            this.booleanAdapter.toJson(writer, value_.isVip)
            writer.name("is_author")
            this.booleanAdapter.toJson(writer, value_.isAuthor)
            writer.name("discount_vip")
            this.booleanAdapter.toJson(writer, value_.discountVip)
            // Chapter, reply and books may be null, and what a null becomes in the output depends
            // on the writer's null-serialization setting.
            writer.name("chapter")
            this.nullableCommentChapterModelAdapter.toJson(writer, value_.chapter)
            writer.name("reply")
            this.nullableListOfCommentModelAdapter.toJson(writer, value_.replay)
            writer.name("books")
            this.nullableCommentBookModelAdapter.toJson(writer, value_.commentBook)
            writer.name("user_vip_level")
            this.intAdapter.toJson(writer, value_.userVipLevel)
            writer.name("user_vip_type")
            this.intAdapter.toJson(writer, value_.userVipType)
            writer.name("is_vote_author")
            this.intAdapter.toJson(writer, value_.isAuthorVote)
            writer.name("reply_count")
            this.intAdapter.toJson(writer, value_.replyCount)
            writer.name("reply_user_nick")
            this.stringAdapter.toJson(writer, value_.replyUserNick)
            writer.name("reply_user_id")
            this.intAdapter.toJson(writer, value_.replyUserId)
        }
        writer.endObject()
    }

    /**
     * The capacity of 34 is the exact length of the result: 21 characters for
     * GeneratedJsonAdapter(, 12 for CommentModel and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(34).run {
        append("GeneratedJsonAdapter(").append("CommentModel").append(')')
        toString()
    }
}
