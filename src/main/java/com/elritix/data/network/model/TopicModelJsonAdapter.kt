/*
 * Converts a TopicModel to and from a JSON object with five string fields. fromJson reads each
 * known key, stores its value and clears that key's bit in a mask. It then builds the result with
 * the plain constructor if every key arrived, or with a reflectively found constructor that takes
 * the mask if any key was missing. toJson always writes all five fields in a fixed order. The
 * reflective constructor is looked up once and cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

/**
 * GeneratedJsonAdapter for [TopicModel]
 *
 */
class TopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicModel>() {
    /**
     * JSON names read by this adapter, in property order
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "desc",
            "link", "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Synthetic constructor that applies defaults for properties missing from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<TopicModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TopicModel {
        var id: String? = null
        var name: String? = null
        var desc: String? = null
        var link: String? = null
        var image: String? = null
        // Starts with every bit set, and id through image own bits 0x1 through 0x10. If a key
        // appears twice, the local keeps the last value and the bit simply stays cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of these fields throws instead of being stored, so a
                    // local stays null only when its key never appeared.
                    id = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    link = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("link", "link", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    image = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName gives -1 for a name outside options, so the name and its whole
                    // value, however deeply nested, are skipped and the reader stays in step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all five bits from -1 gives -32. That is the only mask for which every local is
        // set, so the casts below cannot fail.
        if (mask == -32) {
            return TopicModel(
                    id = id as String,
                    name = name as String,
                    desc = desc as String,
                    link = link as String,
                    image = image as String
            )
        }
        // Example: if only id and name arrive, the mask is -4, which leaves 0x1C set for desc,
        // link and image. That mask is passed with a trailing null, and the constructor fills the
        // parameters whose bits are set.
        val localConstructor: Constructor<TopicModel> = constructorRef
                ?: TopicModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(id, name, desc, link, image, mask, null)
    }

    /**
     * A null value throws here instead of being written as JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TopicModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * The capacity 32 is the exact result length: 21 for the prefix, 10 for the type name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("TopicModel").append(')')
    }
}
