/*
 * Converts AppVersionNewModel to and from a flat JSON object with eight snake_case keys. fromJson
 * reads the names in any order through the options table and decodes each value with one of two
 * shared adapters. It skips unknown keys and fills every missing key with a literal default before
 * calling the constructor. toJson writes all eight keys in a fixed order, so the output includes
 * every field even when it holds its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions.unexpectedNull
import app.support.StaticHelpers

class AppVersionNewModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppVersionNewModel>() {
    /**
     * Each name's position here is the index selectName returns, so cases 0 to 7 in fromJson must
     * follow this exact order. Inserting a name shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url",
        "forced_update", "site_name", "title", "update_version", "version", "version_code")

    /**
     * This one string adapter is shared by content, downloadUrl, siteName, title and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "content")

    /**
     * This one int adapter is shared by forcedUpdate, updateVersion and versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "forcedUpdate")

    override fun fromJson(reader: JsonReader): AppVersionNewModel {
        // Each local starts as null, meaning "key not seen yet". Only the constructor call below
        // turns a remaining null into a default.
        var content: String? = null
        var downloadUrl: String? = null
        var forcedUpdate: Int? = null
        var siteName: String? = null
        var title: String? = null
        var updateVersion: Int? = null
        var version: String? = null
        var versionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key throws through unexpectedNull, which names the
                // property and its JSON key, so a null is never treated as absent. A repeated key
                // overwrites the earlier value.
                0 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content",
                    "content", reader)
                1 -> downloadUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("downloadUrl",
                    "download_url", reader)
                // forced_update is read as a plain number, and this adapter does not limit it to 0
                // or 1.
                2 -> forcedUpdate = intAdapter.fromJson(reader) ?: throw unexpectedNull("forcedUpdate",
                    "forced_update", reader)
                3 -> siteName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("siteName",
                    "site_name", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                    "title", reader)
                5 -> updateVersion = intAdapter.fromJson(reader) ?: throw unexpectedNull("updateVersion",
                    "update_version", reader)
                6 -> version = stringAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                    "version", reader)
                7 -> versionCode = intAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
                    "version_code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These literal defaults repeat the model's own defaults and must be kept in step with
        // them. For example, {"forced_update":1,"version_code":12} gives forcedUpdate 1,
        // versionCode 12, updateVersion 0 and empty strings for the other five fields.
        return AppVersionNewModel(
            content = content ?: "",
            downloadUrl = downloadUrl ?: "",
            forcedUpdate = forcedUpdate ?: 0,
            siteName = siteName ?: "",
            title = title ?: "",
            updateVersion = updateVersion ?: 0,
            version = version ?: "",
            versionCode = versionCode ?: 0
        )
    }

    override fun toJson(writer: JsonWriter, value: AppVersionNewModel?) {
        // A null model is rejected, so nullable values need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and every value goes through
        // the same shared adapters used for reading.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("download_url")
        stringAdapter.toJson(writer, value.downloadUrl)
        writer.name("forced_update")
        intAdapter.toJson(writer, value.forcedUpdate)
        writer.name("site_name")
        stringAdapter.toJson(writer, value.siteName)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("update_version")
        intAdapter.toJson(writer, value.updateVersion)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(40,
        "GeneratedJsonAdapter(AppVersionNewModel)")
}
