/*
 * Reads and writes SnsModel as a JSON object with the single key "sns_platform". The property has
 * no default, so fromJson builds the model only when that key was present and non-null, and it
 * throws otherwise. Unknown keys are skipped.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {

    /**
     * Index 0 is the only known name; every other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    override fun toString(): String =
        StaticHelpers.buildString(30, "GeneratedJsonAdapter(SnsModel)")

    override fun fromJson(reader: JsonReader): SnsModel {
        var snsPlatform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails at once with unexpectedNull; if the key repeats, the last
                    // value wins.
                    snsPlatform = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "snsPlatform",
                            "sns_platform",
                            reader
                        )
                }

                -1 -> {
                    // skipName and then skipValue drop both halves of the unknown entry, so the
                    // next hasNext check starts at the following name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // snsPlatform is still null here only when the key never appeared, which is reported as a
        // missing property.
        return SnsModel(
            snsPlatform ?: throw JsonExceptions.missingProperty(
                "snsPlatform",
                "sns_platform",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SnsModel?) {
        // This adapter rejects a null model; nullable values need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value.snsPlatform)
        writer.endObject()
    }
}
