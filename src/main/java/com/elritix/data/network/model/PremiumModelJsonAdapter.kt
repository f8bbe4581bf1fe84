/*
 * Converts PremiumModel to and from a JSON object for Moshi. One Int, one Long and one String
 * adapter are built once from the Moshi instance and shared by every field of that type. fromJson
 * reads keys in any order into locals that start at the model's defaults, then builds the model
 * once the object closes. toJson always writes all ten keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class PremiumModelJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumModel>() {
    /**
     * The position of each key here is the number selectName returns, from 0 for "id" to 9 for
     * "action". Reordering this list without renumbering the when branches below would put values
     * into the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "premium_coin", "premium_remain",
            "premium_create", "premium_end", "type", "status", "desc", "action_name",
            "action")

    /**
     * This adapter is shared by id, coin, remain and status, even though it is requested under the
     * name "id".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    override fun fromJson(reader: JsonReader): PremiumModel {
        // Keys that never appear keep these starting values, so {"id":5} yields id 5 with every
        // other number 0 and every string empty.
        var id = 0
        var coin = 0
        var remain = 0
        var createTime = 0L
        var endTime = 0L
        var type = ""
        var status = 0
        var desc = ""
        var buttonText = ""
        var action = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with an explicit JSON null does not fall back to the
                // default; the null from the adapter triggers the thrown missingProperty
                // exception.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("id", "id", reader)
                1 -> coin = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("coin",
                        "premium_coin", reader)
                2 -> remain = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("remain",
                        "premium_remain", reader)
                3 -> createTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("createTime",
                        "premium_create", reader)
                4 -> endTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("endTime",
                        "premium_end", reader)
                5 -> type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("type", "type",
                        reader)
                6 -> status = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("status", "status",
                        reader)
                7 -> desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("desc", "desc",
                        reader)
                8 -> buttonText = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("buttonText", "action_name", reader)
                9 -> action = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("action",
                        "action", reader)
                -1 -> {
                    // On an unmatched key, selectName returns -1 without consuming the name, so
                    // both the name and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PremiumModel(
                id, coin, remain, createTime,
                endTime, type, status, desc,
                buttonText, action)
    }

    override fun toJson(writer: JsonWriter, value: PremiumModel?) {
        // A null model cannot be written directly; callers that need a JSON null must use this
        // adapter's nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("premium_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium_remain")
        intAdapter.toJson(writer, value.remain)
        writer.name("premium_create")
        longAdapter.toJson(writer, value.createTime)
        writer.name("premium_end")
        longAdapter.toJson(writer, value.endTime)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.endObject()
    }


    /**
     * The capacity of 34 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 12
     * for "PremiumModel" and 1 for ")".
     */
    override fun toString(): String {
        return buildString(34) { append("GeneratedJsonAdapter(").append("PremiumModel").append(')') }
    }
}
