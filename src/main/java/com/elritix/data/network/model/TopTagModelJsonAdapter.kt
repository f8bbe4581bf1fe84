/*
 * Converts TopTagModel to and from a JSON object with the keys app_link and tag_name. Reading
 * tracks which keys appeared in a two-bit mask. When either key is absent, it falls back to the
 * reflective defaults constructor cached in constructorRef. Writing emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class TopTagModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopTagModel>() {

    @Volatile
    private var constructorRef: Constructor<TopTagModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("app_link", "tag_name")

    /**
     * One string adapter decodes and encodes both properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appLink")

    override fun fromJson(reader: JsonReader): TopTagModel {
        reader.beginObject()
        var appLink: String? = null
        var tagName: String? = null
        var mask: Int = -1

        // A key that appears twice overwrites the earlier value; its mask bit is already cleared,
        // so nothing else changes.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appLink = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("appLink", "app_link", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    tagName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("tagName", "tag_name", reader)
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    // For unknown keys, selectName did not consume the name, so both the name and
                    // its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means bits 0 and 1 are clear, so both keys were read. Example: an object
        // holding only tag_name leaves 0xfffffffe, with bit 0 set, and appLink takes its default.
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopTagModel(
                appLink = appLink as String,
                tagName = tagName as String
            )
        } else {
            // Cached in constructorRef after the first lookup; the signature is two Strings, the
            // Int mask and the marker type.
            @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
            val localConstructor: Constructor<TopTagModel> =
                this.constructorRef ?: TopTagModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                appLink,
                tagName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopTagModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written as app_link then tag_name, whatever order they had in the input.
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value.appLink)
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TopTagModel").append(')')
    }
}
