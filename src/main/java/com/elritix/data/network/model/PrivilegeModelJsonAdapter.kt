/*
 * Converts JSON objects with the keys image_url, name and intro to and from PrivilegeModel, and
 * one String adapter serves all three. fromJson records in a bit mask which keys arrived. Unless
 * all three did, it builds the model through a cached reflective constructor that receives that
 * mask. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class PrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeModel>() {
    /**
     * selectName returns a key's index in this list, or -1 for an unknown key, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "name", "intro")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "imageUrl")

    /**
     * Set by the first fromJson call that lacks a key. If two threads race, the worst case is that
     * the lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeModel>? = null

    override fun fromJson(reader: JsonReader): PrivilegeModel {
        reader.beginObject()
        var imageUrl: String? = null
        var name: String? = null
        var intro: String? = null
        // Starts with every bit set. Reading image_url, name or intro clears the bit worth 1, 2 or
        // 4, so a bit that stays set marks a value that must take its default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here rather than stored. A repeated key
                    // overwrites the earlier value.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "imageUrl", "image_url",
                        reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "intro", "intro", reader
                    )
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask == 0xFFFFFFF8.toInt()) {
            // Reached only when the three low bits are all cleared, so none of these casts can
            // meet a null.
            PrivilegeModel(imageUrl as String, name as String, intro as String)
        } else {
            // Example: a body with only name and intro leaves mask at 0xFFFFFFF9. imageUrl arrives
            // as null with the bit worth 1 still set, so this constructor supplies its default.
            // The trailing null fills the marker parameter.
            val localConstructor: Constructor<PrivilegeModel> =
                this.constructorRef ?: PrivilegeModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                imageUrl,
                name,
                intro,
                mask,
                null
            )
        }

    }

    override fun toJson(writer: JsonWriter, value: PrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("intro")
        stringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(36, "GeneratedJsonAdapter(PrivilegeModel)")
}
