/*
 * Reads and writes ImageModel JSON through one shared string adapter. fromJson records in a
 * two-bit mask which fields appeared. It uses the plain constructor when both appeared, and a
 * cached default-arguments constructor otherwise. toJson always writes both fields.
 */
package com.elritix.common.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class ImageModelJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModel>() {

    /**
     * Looked up on the first partial object and reused after that. Volatile makes the cached value
     * visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ImageModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("vert", "horz")

    private val stringAdapter: JsonAdapter<String>

    init {
        val emptySet = emptySet<Annotation>()
        // This one String adapter serves both vert and horz.
        stringAdapter = moshi.adapter(String::class.java, emptySet,"vert")
    }

    override fun toString(): String = StaticHelpers.buildString(32, "GeneratedJsonAdapter(ImageModel)")

    override fun fromJson(reader: JsonReader): ImageModel? {
        var result_vert: String? = null
        var result_horz: String? = null

        // Each property read clears its default bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    result_vert = stringAdapter.fromJson(reader)
                    // A JSON null is rejected because neither property is nullable. Only an absent
                    // key falls back to the empty-string default.
                    result_vert ?: throw JsonExceptions.unexpectedNull("vert", "vert", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    result_horz = stringAdapter.fromJson(reader)
                    result_horz ?: throw JsonExceptions.unexpectedNull("horz", "horz", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0x1 and 0x2 were both cleared, so both keys were read.
        return if (mask0 == -4) {
            ImageModel(
                vert = result_vert!!,
                horz = result_horz!!
            )
        } else {
            // For example, with only vert present, mask0 is -2 and bit 0x2 stays set, so the
            // synthetic constructor gives horz its empty-string default.
            val localConstructor: Constructor<ImageModel> = this.constructorRef ?: ImageModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                result_vert,
                result_horz,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ImageModel?) {
        if (value == null) {
            // Rejects null rather than writing it. Wrap with nullSafe() to handle nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vert")
        stringAdapter.toJson(writer, value.vert)
        writer.name("horz")
        stringAdapter.toJson(writer, value.horz)
        writer.endObject()
    }
}
