/*
 * Reads and writes ChapterConfigModel as a JSON object with one cfg key, handing the nested value
 * to the Moshi adapter for ConfigModel and skipping unknown keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class ChapterConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cfg")
    private val configModelAdapter: JsonAdapter<ConfigModel> =
        moshi.adapter<ConfigModel>(
            ConfigModel::class.java,
            (emptySet<Annotation>()),
            "cfg")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChapterConfigModel"})"

    override fun fromJson(reader: JsonReader): ChapterConfigModel {
        var cfg: ConfigModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null under cfg fails, and a repeated cfg key keeps the last value
                // read.
                0 -> cfg = configModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("cfg", "cfg", reader).also { throw it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When cfg never appears, as in {}, a fresh ConfigModel() is used, matching the data class
        // default.
        return ChapterConfigModel(
            cfg = cfg ?: ConfigModel()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The cfg key is written every time, with the nested object serialized by the delegate
        // adapter.
        writer.beginObject()
        writer.name("cfg")
        configModelAdapter.toJson(writer, value_.cfg)
        writer.endObject()
    }
}
