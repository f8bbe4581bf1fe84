/*
 * Converts DiscoverChannelModel to and from a JSON object with "channel_id" and "name" string
 * keys, both read and written through one shared String adapter. Keys may arrive in any order, and
 * unknown ones are skipped.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DiscoverChannelModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverChannelModel>() {
    /**
     * selectName returns the index in this order: 0 for "channel_id", 1 for "name", -1 for
     * anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "channelId")

    override fun fromJson(reader: JsonReader): DiscoverChannelModel {
        // Null until read, so a missing key can default at return.
        var channelId: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws instead of defaulting, and the error names
                // both the Kotlin property and the JSON key.
                0 -> channelId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channelId", "channel_id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys become empty strings, so {"name":"A"} yields channelId "" and name "A".
        return DiscoverChannelModel(
            channelId = channelId ?: "",
            name = name ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverChannelModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value_.channelId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * The capacity is 42: 21 chars of the prefix, 20 of the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelModel")
        append(')')
    }
}
