/*
 * Converts DiscoverChannelListModel to and from a JSON object keyed "list", passing the array to a
 * Moshi list adapter. Unknown keys are skipped when reading, and "list" is always written.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import typeutils.TypesHelper

class DiscoverChannelListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscoverChannelListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Built once per adapter instance, so every element goes through the passed Moshi's adapter
     * for DiscoverChannelModel.
     */
    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(
            TypesHelper.parameterizedType(
                List::class.java,
                DiscoverChannelModel::class.java
            ), emptySet(), "list"
        )

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        reader.beginObject()
        // Stays null until "list" is read; a repeated key overwrites the earlier value.
        var list: List<DiscoverChannelModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here; only a missing key falls back to an empty
                // list at return.
                0 -> list = listOfDiscoverChannelModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // content included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscoverChannelListModel(
            list = list ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscoverChannelListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfDiscoverChannelModelAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * The capacity is 46: 21 chars of "GeneratedJsonAdapter(", 24 of the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel")
        append(')')
    }
}
