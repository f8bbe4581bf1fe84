/*
 * Reads and writes NdlDataReqModel as a flat JSON object of six keys. fromJson collects each
 * recognized key into a local and skips unknown keys. After the object closes, it checks that
 * every key except ndpid was present before calling the constructor. toJson emits all six names in
 * the same order as the options table. Three adapters from the Moshi instance do the value work:
 * one for ndpid, one for the four other strings and one for the two ints.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class NdlDataReqModelJsonAdapter(moshi: Moshi) : JsonAdapter<NdlDataReqModel>() {
    /**
     * Position in this list is the index selectName returns, which the when in fromJson maps to a
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ndpid", "device_type",
            "screen_width", "screen_height", "lang", "build_type")
    /**
     * Same String lookup as stringAdapter; ndpid differs only in that fromJson keeps a null result
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "ndpid")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "device_type")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "screen_width")

    override fun fromJson(reader: JsonReader): NdlDataReqModel {
        var ndpid: String? = null
        var deviceType: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var lang: String? = null
        var buildType: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // ndpid accepts both a JSON null and an absent key, and either way the model is
                // built with ndpid = null.
                0 -> ndpid = nullableStringAdapter.fromJson(reader)
                1 -> deviceType = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("device_type", "device_type", reader)
                // A JSON null for a width or height throws unexpectedNull immediately, whereas an
                // omitted one only fails after endObject via missingProperty.
                2 -> screenWidth = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("screen_width", "screen_width", reader)
                3 -> screenHeight = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("screen_height", "screen_height", reader)
                4 -> lang = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("lang", "lang", reader)
                5 -> buildType = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("build_type", "build_type", reader)
            }
        }
        reader.endObject()
        // Absent required keys are checked in argument order, so with both lang and build_type
        // missing the error names lang.
        return NdlDataReqModel(
                ndpid = ndpid,
                device_type = deviceType ?: throw JsonExceptions.missingProperty("device_type", "device_type", reader),
                screen_width = screenWidth ?: throw JsonExceptions.missingProperty("screen_width", "screen_width", reader),
                screen_height = screenHeight ?: throw JsonExceptions.missingProperty("screen_height", "screen_height", reader),
                lang = lang ?: throw JsonExceptions.missingProperty("lang", "lang", reader),
                build_type = buildType ?: throw JsonExceptions.missingProperty("build_type", "build_type", reader))
    }

    override fun toJson(writer: JsonWriter, value: NdlDataReqModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // With a null ndpid, whether "ndpid":null is emitted depends on the writer's
        // serializeNulls setting.
        writer.name("ndpid")
        nullableStringAdapter.toJson(writer, value.ndpid)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.device_type)
        writer.name("screen_width")
        intAdapter.toJson(writer, value.screen_width)
        writer.name("screen_height")
        intAdapter.toJson(writer, value.screen_height)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("build_type")
        stringAdapter.toJson(writer, value.build_type)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(37).append("GeneratedJsonAdapter(NdlDataReqModel)").toString()
    }
}
