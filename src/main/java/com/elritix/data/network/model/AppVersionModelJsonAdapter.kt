/*
 * Converts AppVersionModel to and from a flat JSON object with four keys. fromJson reads the keys
 * in any order, skips unknown ones, and replaces each missing key with a literal default. toJson
 * always writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions.unexpectedNull
import app.support.StaticHelpers

class AppVersionModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionModel>() {
    /**
     * Each name's position here is the index selectName returns, so cases 0 to 3 below must follow
     * this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "version_code",
        "version", "title")

    /**
     * One string adapter serves content, versionName and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "versionCode")

    override fun fromJson(reader: JsonReader): AppVersionModel {
        // Each local starts as null, meaning "key not seen yet". The constructor call below turns
        // any remaining null into a default.
        var content: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws through unexpectedNull, which names the property
                // and its JSON key. A repeated key overwrites the earlier value.
                0 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
                    "content", reader)
                1 -> versionCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
                    "version_code", reader)
                // The JSON key "version" fills the property versionName.
                2 -> versionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionName",
                    "version", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                    "title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These literal defaults repeat the model's own defaults and must be kept in step with
        // them. For example, {"version_code":7,"extra":true} gives versionCode 7 and empty
        // content, versionName and title, and "extra" is skipped.
        return AppVersionModel(
            content = content ?: "",
            versionCode = versionCode ?: 1,
            versionName = versionName ?: "",
            title = title ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
        // A null model is rejected, so nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(37,
        "GeneratedJsonAdapter(AppVersionModel)")
}
