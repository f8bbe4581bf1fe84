/*
 * Reads and writes ImageModel as a JSON object with the single name vert, skipping any other names
 * while reading.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {
    override fun fromJson(reader: JsonReader): ImageModel {
        var vert: String = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing vert keeps the empty-string default, but an explicit JSON null throws.
                0 -> vert = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vert", "vert", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImageModel(
            vert = vert,
        )
    }

    /**
     * Throws on a null value rather than writing JSON null; vert is always written, even when
     * empty.
     */
    override fun toJson(writer: JsonWriter, value: ImageModel?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.endObject()
    }

    private val options: JsonReader.Options = JsonReader.Options.of("vert")

    /**
     * Shared by both directions; it is built once from moshi when the adapter is constructed.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vert")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ImageModel)"
    }
}
