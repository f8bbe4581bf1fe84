/*
 * Decodes and encodes PraiseBenefitModel as a single-key JSON object using one shared Int delegate
 * from Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class PraiseBenefitModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PraiseBenefitModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_receive")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "isReceive",
    )

    override fun fromJson(reader: JsonReader): PraiseBenefitModel {
        // Starts at 1 to match the model default, so {} or an object with only unknown keys
        // decodes to isReceive = 1.
        var isReceive: Int = 1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for is_receive throws instead of falling back to 1.
                0 -> isReceive = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("isReceive", "is_receive", reader)
                -1 -> {
                    // Unrecognized keys are consumed whole so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PraiseBenefitModel(isReceive = isReceive)
    }

    override fun toJson(writer: JsonWriter, value: PraiseBenefitModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes is_receive, even when it equals the default 1.
        writer.beginObject()
        writer.name("is_receive")
        intAdapter.toJson(writer, value.isReceive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PraiseBenefitModel)"
}
