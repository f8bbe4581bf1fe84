/*
 * Converts AliPayModel to and from a JSON object whose only key, "payload", holds the model's
 * order property. fromJson walks the object's names, decodes a "payload" string, skips any other
 * key along with its value, and then builds the model. toJson writes back the same single key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions.unexpectedNull
import app.support.StaticHelpers

class AliPayModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AliPayModel>() {
    /**
     * selectName returns 0 for "payload" and -1 for any other name, and the when below branches on
     * those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "order")

    override fun fromJson(reader: JsonReader): AliPayModel {
        var order: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "payload" throws here rather than falling back to a default.
                // Only a missing key uses the default.
                0 -> order = stringAdapter.fromJson(reader) ?: throw unexpectedNull("order",
                    "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When "payload" never appeared, the no-argument constructor runs, so AliPayModel's own
        // default for order applies.
        return if (order == null) {
            AliPayModel()
        } else {
            AliPayModel(
                order = order
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AliPayModel?) {
        // A null model is rejected, so callers must wrap this adapter with nullSafe() to write
        // nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        stringAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(33,
        "GeneratedJsonAdapter(AliPayModel)")
}
