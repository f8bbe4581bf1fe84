/*
 * Reads and writes ExchangeCashLogDetailModel as a JSON object with ten snake_case keys. fromJson
 * makes one pass over the object, matches each key by its index in the options table, keeps the
 * value in a local, and then builds the model from the locals in order. toJson writes the same ten
 * keys back in table order. All values go through three delegate adapters taken from the Moshi
 * instance, so the adapter keeps no per-call state between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class ExchangeCashLogDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeCashLogDetailModel>() {
    /**
     * The when branches in fromJson depend on this index order, so inserting or reordering a key
     * moves every branch after it.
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
     * This one Int adapter serves all six Int fields in both directions.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "completeTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusText")

    override fun fromJson(reader: JsonReader): ExchangeCashLogDetailModel {
        // A key missing from the input keeps its default here, so {"id":5} yields id 5,
        // completeTime 0L and empty texts rather than an error.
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
            // A key that appears twice is assigned twice and the later value wins. An explicit
            // JSON null for any known key throws through unexpectedNull, which names both the
            // Kotlin property and the JSON key.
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
                    // selectName returns -1 for a key that is not in the table and leaves that
                    // name unread. The name must be skipped before its value so the reader lands
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader just past this object, ready for an
        // enclosing array or adapter.
        reader.endObject()
        return ExchangeCashLogDetailModel(
            id, userId, channel, cash, timeline, completeTime, status, statusText, typeText, channelText
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeCashLogDetailModel?) {
        // A null model is rejected here, so callers that must emit null wrap this adapter with
        // nullSafe().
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
     * The capacity of 48 is exact: 21 characters for "GeneratedJsonAdapter(", 26 for the class
     * name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ExchangeCashLogDetailModel").append(')')
    }
}
