/*
 * Converts EmailCheckModel to and from a JSON object with one boolean "exists" key, using Moshi's
 * primitive boolean adapter. Unknown keys are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailCheckModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmailCheckModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    /**
     * javaPrimitiveType supplies the primitive boolean class, so Moshi returns its built-in
     * boolean adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "exists")

    override fun fromJson(reader: JsonReader): EmailCheckModel {
        reader.beginObject()
        // Starts at false, so a missing key yields exists = false.
        var exists: Boolean? = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws; true or false is taken as given, and a later duplicate key
                // wins.
                0 -> exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "exists",
                    "exists",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailCheckModel(exists = exists ?: false)
    }

    override fun toJson(writer: JsonWriter, value_: EmailCheckModel?) {
        if (value_ == null) {
            // Null values are refused; wrap the adapter with nullSafe() to write a JSON null
            // instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    /**
     * The capacity is 37: 21 chars of the prefix, 15 of the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EmailCheckModel")
        append(')')
    }
}
