/*
 * Converts BookRewardModel to and from a JSON object for Moshi. The constructor fetches one
 * adapter per value type, and fromJson and toJson share these along with the key table in options.
 * fromJson walks the object key by key and stores each recognised value in a local that starts at
 * the model's default. It builds the model only after the closing brace. toJson writes all nine
 * keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class BookRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookRewardModel>() {
    /**
     * Key order fixes the indices selectName returns, so the when branches in fromJson must follow
     * it; inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "num", "cost_time",
    "avatar_url", "prize_desc", "name", "ranking", "user_vip_level", "user_vip_type")

    /**
     * One Int adapter serves all five Int fields, both for reading and for writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "userID")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "avatarUrl")

    override fun toString(): String = "GeneratedJsonAdapter(BookRewardModel)"

    override fun fromJson(reader: JsonReader): BookRewardModel {
        // Locals start at the same values as the constructor defaults, so a key missing from the
        // JSON yields 0 or an empty string rather than an error.
        var userID: Int = 0
        var num: Int = 0
        var costTime: Long = 0L
        var avatarUrl: String = ""
        var prizeDesc: String = ""
        var name: String = ""
        var ranking: Int = 0
        var userVipLevel: Int = 0
        var userVipType: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key. Example:
            // {"num":3,"x":true} sets num to 3 in branch 1 and skips x in branch -1, returning a
            // model with num 3 and every other field at its default. A repeated key is read again,
            // and the later value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected rather than turned into the default; the
                // exception names both the Kotlin property and the JSON key.
                0 -> userID = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userID",
                        "user_id", reader)
                1 -> num = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("num", "num",
                        reader)
                2 -> costTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("costTime",
                        "cost_time", reader)
                3 -> avatarUrl = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("avatarUrl", "avatar_url", reader)
                4 -> prizeDesc = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("prizeDesc", "prize_desc", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
                        "name", reader)
                6 -> ranking = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ranking",
                        "ranking", reader)
                7 -> userVipLevel = intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("userVipLevel", "user_vip_level", reader)
                8 -> userVipType = intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("userVipType", "user_vip_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // the loop stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookRewardModel(
                userID = userID,
                num = num,
                costTime = costTime,
                avatarUrl = avatarUrl,
                prizeDesc = prizeDesc,
                name = name,
                ranking = ranking,
                userVipLevel = userVipLevel,
                userVipType = userVipType
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookRewardModel?) {
        // A null model throws here; callers that may hold null wrap the adapter in nullSafe(),
        // which writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, defaults included, so the output always carries all nine keys in
        // constructor order.
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userID)
        writer.name("num")
        intAdapter.toJson(writer, value_.num)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("avatar_url")
        stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("ranking")
        intAdapter.toJson(writer, value_.ranking)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value_.userVipLevel)
        writer.name("user_vip_type")
        intAdapter.toJson(writer, value_.userVipType)
        writer.endObject()
    }
}
