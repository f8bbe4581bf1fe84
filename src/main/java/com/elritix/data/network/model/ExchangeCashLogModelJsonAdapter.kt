/*
 * Converts ExchangeCashLogModel to and from a JSON object with the same ten keys as the detail
 * adapter. Reading walks the object once and resolves each key to an index through the options
 * table. It collects the values in locals that start at the model's own defaults, then calls the
 * constructor in order. Writing emits all ten keys in a fixed order. Int, Long and String values
 * each go through one shared delegate adapter resolved from Moshi when the adapter is built.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class ExchangeCashLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * The position of each name here is the number matched by the when in fromJson, so the two
     * must change together.
     */
    private val options = JsonReader.Options.of(
        "id",
        "user_id",
        "channel",
        "cash",
        "timeline",
        "complete_time",
        "status",
        "status_text",
        "type_text",
        "channel_text"
    )

    /**
     * One adapter is reused for id, userId, channel, cash, timeline and status. An Int-range
     * overflow fails in the reader rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "completeTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusText")

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // These starting values match the constructor defaults, so an input of {} produces the
        // same object as ExchangeCashLogModel().
        var id = 0
        var userId = 0
        var channel = 0
        var cash = 0
        var timeline = 0
        var completeTime = 0L
        var status = 0
        var statusText = ""
        var typeText = ""
        var channelText = ""

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, its last value wins. A literal null for any known key throws
            // instead of falling back to the default.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> userId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId", "user_id", reader)
                2 -> channel = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("channel", "channel", reader)
                3 -> cash = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("cash", "cash", reader)
                4 -> timeline = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("timeline", "timeline", reader)
                5 -> completeTime =
                    longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("completeTime", "complete_time", reader)
                6 -> status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status", reader)
                7 -> statusText =
                    stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("statusText", "status_text", reader)
                8 -> typeText =
                    stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("typeText", "type_text", reader)
                9 -> channelText =
                    stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("channelText", "channel_text", reader)
                -1 -> {
                    // Unknown keys are dropped by skipping first the name and then the whole
                    // value, nested objects included, so new server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object here means a malformed or truncated body fails before any model is
        // built.
        reader.endObject()
        return ExchangeCashLogModel(
            id, userId, channel, cash, timeline, completeTime, status, statusText, typeText, channelText
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeCashLogModel?) {
        // Nullable values must go through nullSafe(), because this method only handles a present
        // model.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("channel")
        intAdapter.toJson(writer, value_.channel)
        writer.name("cash")
        intAdapter.toJson(writer, value_.cash)
        writer.name("timeline")
        intAdapter.toJson(writer, value_.timeline)
        writer.name("complete_time")
        longAdapter.toJson(writer, value_.completeTime)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value_.statusText)
        writer.name("type_text")
        stringAdapter.toJson(writer, value_.typeText)
        writer.name("channel_text")
        stringAdapter.toJson(writer, value_.channelText)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ExchangeCashLogModel").append(')')
    }
}
