/*
 * Reads and writes MessageModel as a JSON object with the names code, desc, message and
 * reward_value. fromJson fills locals seeded with the model's defaults and skips unknown names.
 * toJson writes all four names in that order. One Int adapter and one String adapter are each
 * shared by two fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {
    override fun fromJson(reader: JsonReader): MessageModel {
        // Absent names keep these defaults, so {"code":5} yields code 5, an empty desc and
        // message, and rewardValue 0.
        var code: Int = 0
        var desc: String = ""
        var message: String = ""
        var rewardValue: Int = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every field is non-null: a JSON null for any of the four names throws rather
                // than falling back to the default.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue", "reward_value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MessageModel(
            code = code,
            desc = desc,
            message = message,
            rewardValue = rewardValue,
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageModel?): Unit {
        // Throws on a null value rather than writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("reward_value")
        intAdapter.toJson(writer, value.rewardValue)
        writer.endObject()
    }

    /**
     * The order of names here sets the indexes 0 to 3 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "message", "reward_value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageModel)"
    }
}
