/*
 * Converts AiTagModel to and from a JSON object with the keys is_same and tag_name. fromJson
 * clears a mask bit for each key it reads. After endObject it calls the primary constructor when
 * both keys appeared, or otherwise the reflective defaults constructor, which it caches in
 * constructorRef. toJson writes both keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.repository.TextUtils2
import jsonutils.JsonExceptions
import java.lang.reflect.Constructor
import app.support.StaticHelpers

class AiTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<AiTagModel>() {

    /**
     * Index 0 maps to is_same and mask bit 0; index 1 maps to tag_name and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_same", "tag_name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "same")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = StaticHelpers.buildString(32, "GeneratedJsonAdapter(AiTagModel)")

    override fun fromJson(reader: JsonReader): AiTagModel {
        var same: Boolean = false
        var name: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null here throws rather than falling back to false; only a missing
                    // key gets the default.
                    same = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "same", "is_same", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "name", "tag_name", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 clear, which means both keys were read.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AiTagModel(
                same = same,
                name = name!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AiTagModel> =
                this.constructorRef ?: AiTagModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"tag_name":"x"} leaves mask 0xfffffffd with bit 0 set, so same comes from
            // its default false and name is x. For {} both defaults apply, giving an empty name.
            return localConstructor.newInstance(
                same, name, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AiTagModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_same")
        // The helper receives the next key, tag_name, so the name value must be written directly
        // after this call.
        TextUtils2.writeBooleanField(value.same, booleanAdapter, writer, "tag_name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AiTagModel>? = null
}
