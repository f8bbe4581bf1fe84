/*
 * Converts UserFeedModel to and from a JSON object whose keys are the snake_case names listed in
 * options. Reading walks the object once: each known key is decoded by one of five child adapters
 * into a local variable, and a bit for that field is cleared in an int mask. Unknown keys are
 * skipped. When every key was seen, the model is built with a plain constructor call. Otherwise a
 * cached reflective constructor receives the mask so that absent fields take their defaults.
 * Writing always emits all twelve keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import reflection.TypesHelper
import java.lang.reflect.Constructor

/**
 * All child adapters are fetched once from the given Moshi at construction, so each fromJson or
 * toJson call reuses them.
 */
class UserFeedModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserFeedModel>() {

    /**
     * The position of each name here is the index selectName returns, and fromJson maps index i to
     * both a field and mask bit 1 shl i, so reordering this list breaks both mappings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feed_id", "user_id",
        "user_nick", "user_avatar", "feed_content", "feed_pubtime", "feed_timeseconds",
        "feed_type", "feed_type_content", "feed_images", "reply_num",
        "has_new_reply")

    /**
     * One int adapter serves feedId, userId, feedType and replyNum; the string argument names only
     * the first property that uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "feedId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userNick")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "feedTimeSeconds")
    /**
     * Requested with a parameterized List<String> type so that Moshi builds a list adapter with a
     * String element adapter rather than a raw list adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(TypesHelper.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "feedImages")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasNewReply")

    /**
     * Looked up lazily on the first read that lacks a key; volatile so a constructor stored by one
     * thread is seen by others, and two racing threads just look up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserFeedModel>? = null

    override fun fromJson(reader: JsonReader): UserFeedModel {
        var feedId: Int = 0
        var userId: Int = 0
        var userNick: String? = null
        var userAvatar: String? = null
        var feedContent: String? = null
        var feedPubtime: String? = null
        var feedTimeSeconds: Long = 0L
        var feedType: Int = 0
        var feedTypeContent: String? = null
        var feedImages: List<String>? = null
        var replyNum: Int = 0
        var hasNewReply: Boolean = false
        // Starts with all 32 bits set, and each known key clears its own bit; for an object
        // holding only feed_id and reply_num the mask ends as -1 and not 1 and not 1024, which is
        // 0xfffffbfe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the name in options, or -1 when the name is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the child adapter, as for an explicit JSON null, raises the
                    // missing-property error rather than falling back to a default. A repeated key
                    // just overwrites the earlier value and clears the same bit again.
                    feedId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedId",
                        "feed_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("userId",
                        "user_id", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    userNick = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("userNick",
                        "user_nick", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    userAvatar = stringAdapter.fromJson(reader) ?: throw
                            JsonExceptions.missingProperty("userAvatar", "user_avatar", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    feedContent = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedContent", "feed_content", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    feedPubtime = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedPubtime", "feed_pubtime", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    feedTimeSeconds = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedTimeSeconds", "feed_timeseconds", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    feedType = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedType", "feed_type", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    feedTypeContent = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedTypeContent", "feed_type_content", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    feedImages = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("feedImages", "feed_images", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    replyNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("replyNum", "reply_num", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    hasNewReply = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("hasNewReply", "has_new_reply", reader)
                    mask0 = mask0 and 2048.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then the value discards a nested object or array
                    // whole, so the loop stays aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 means the low twelve bits are all cleared, so every key was read. That is
        // also why the casts below cannot meet a null value.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return UserFeedModel(
                feedId = feedId,
                userId = userId,
                userNick = userNick as String,
                userAvatar = userAvatar as String,
                feedContent = feedContent as String,
                feedPubtime = feedPubtime as String,
                feedTimeSeconds = feedTimeSeconds,
                feedType = feedType,
                feedTypeContent = feedTypeContent as String,
                feedImages = feedImages as List<String>,
                replyNum = replyNum,
                hasNewReply = hasNewReply
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?:
            UserFeedModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask passes the still-set bits, and by Kotlin's default-argument convention each
            // set bit makes the constructor use that parameter's default. If only feed_id was
            // absent, the mask is 0xfffff001 and feedId gets its default instead of the local 0.
            // The trailing null fills the marker parameter.
            return constructor.newInstance(
                feedId,
                userId,
                userNick,
                userAvatar,
                feedContent,
                feedPubtime,
                feedTimeSeconds,
                feedType,
                feedTypeContent,
                feedImages,
                replyNum,
                hasNewReply,
                mask0,
                null
            )
        }
    }

    /**
     * A null model is rejected here; nullable values need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserFeedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written on every call, including values equal to their defaults, so
        // output always has all twelve keys.
        writer.beginObject()
        writer.name("feed_id")
        intAdapter.toJson(writer, value.feedId)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.userNick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.userAvatar)
        writer.name("feed_content")
        stringAdapter.toJson(writer, value.feedContent)
        writer.name("feed_pubtime")
        stringAdapter.toJson(writer, value.feedPubtime)
        writer.name("feed_timeseconds")
        longAdapter.toJson(writer, value.feedTimeSeconds)
        writer.name("feed_type")
        intAdapter.toJson(writer, value.feedType)
        writer.name("feed_type_content")
        stringAdapter.toJson(writer, value.feedTypeContent)
        writer.name("feed_images")
        listOfStringAdapter.toJson(writer, value.feedImages)
        writer.name("reply_num")
        intAdapter.toJson(writer, value.replyNum)
        writer.name("has_new_reply")
        booleanAdapter.toJson(writer, value.hasNewReply)
        writer.endObject()
    }

    /**
     * A capacity of 35 matches the exact result length: 21 characters for "GeneratedJsonAdapter(",
     * 13 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("UserFeedModel").append(')')
    }
}
