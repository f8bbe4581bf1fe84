/*
 * Converts StatusItemModel to and from JSON, mapping statusId to the key status and statusName to
 * status_name. Both keys are required. fromJson collects them in any order and builds the model
 * only after the object ends, and toJson writes both keys back.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class StatusItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<StatusItemModel>() {
    override fun toString(): String {
        return StaticHelpers.buildString(37, "GeneratedJsonAdapter(StatusItemModel)")
    }

    private val options: JsonReader.Options = JsonReader.Options.of("status", "status_name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "statusId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "statusName")

    override fun fromJson(reader: JsonReader): StatusItemModel {
        reader.beginObject()
        // Starting at null marks a key that has not been seen yet, which is checked after the
        // loop.
        var statusId: Int? = null
        var statusName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for either key throws. If a key repeats, the last value is kept.
                0 -> statusId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("statusId",
                    "status",
                    reader)
                1 -> statusName = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("statusName",
                    "status_name",
                    reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty, naming both the Kotlin property and the JSON key.
        // status is checked before status_name.
        return StatusItemModel(
            statusId ?: throw JsonExceptions.missingProperty("statusId", "status", reader),
            statusName ?: throw JsonExceptions.missingProperty("statusName", "status_name", reader)
        )
    }

    /**
     * A null value throws; use nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: StatusItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.intAdapter.toJson(writer, value.statusId)
        writer.name("status_name")
        this.stringAdapter.toJson(writer, value.statusName)
        writer.endObject()
    }
}
