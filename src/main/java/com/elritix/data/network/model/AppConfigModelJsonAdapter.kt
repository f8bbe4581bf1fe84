/*
 * Converts AppConfigModel to and from a JSON object with a single "cfg" key. That key's nested
 * object is parsed and written by CommonConfigModel's own adapter. fromJson skips any other key,
 * and it uses the model's default config only when "cfg" is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions.unexpectedNull
import app.support.StaticHelpers

class AppConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cfg")

    /**
     * This adapter is looked up from moshi once, at construction, and reused by every parse and
     * write. Any key rules inside "cfg" belong to that adapter, not this one.
     */
    private val commonConfigModelAdapter: JsonAdapter<CommonConfigModel> =
        moshi.adapter<CommonConfigModel>(CommonConfigModel::class.java, emptySet(), "cfg")

    override fun fromJson(reader: JsonReader): AppConfigModel {
        var config: CommonConfigModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "cfg" throws instead of using the default. If "cfg" appears
                // twice, the later value replaces the earlier one.
                0 -> config = commonConfigModelAdapter.fromJson(reader) ?: throw unexpectedNull("cfg",
                    "cfg", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "cfg" calls the no-argument constructor, which supplies CommonConfigModel().
        return if (config == null) {
            AppConfigModel()
        } else {
            AppConfigModel(
                cfg = config
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AppConfigModel?) {
        // A null model is rejected, so nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cfg")
        commonConfigModelAdapter.toJson(writer, value.cfg)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(36,
        "GeneratedJsonAdapter(AppConfigModel)")
}
