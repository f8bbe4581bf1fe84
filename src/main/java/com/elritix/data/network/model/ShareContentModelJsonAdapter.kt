/*
 * Converts between JSON objects and ShareContentModel with Moshi; all four fields are strings read
 * through one shared adapter. fromJson clears a mask bit for each key it finds and calls the
 * constructor directly only when all four were present. Otherwise a reflected default-argument
 * constructor, cached after its first lookup, gives absent fields their empty-string defaults.
 * toJson writes the same four keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

/**
 * [JsonAdapter] for [ShareContentModel].
 */
class ShareContentModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareContentModel>() {
    /**
     * A key's position in this list is its case number and its mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "cover", "url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    @Volatile
    private var constructorRef: Constructor<ShareContentModel>? = null

    override fun fromJson(reader: JsonReader): ShareContentModel? {
        var title: String? = null
        var description: String? = null
        var cover: String? = null
        var url: String? = null
        // Bits 0 to 3 map to title, description, cover and url; a bit still set at the end marks a
        // missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys outside the list return -1 and are skipped together with their values; a
            // repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // A JSON null under any of the four keys throws rather than using the
                    // empty-string default.
                    title = value ?: throw ni.JsonExceptions.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    description = value ?: throw ni.JsonExceptions.unexpectedNull("description", "description", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    cover = value ?: throw ni.JsonExceptions.unexpectedNull("cover", "cover", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    url = value ?: throw ni.JsonExceptions.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Example: JSON with only title and url leaves bits 1 and 2 set, so mask0 is 0xFFFFFFF6
        // and description and cover fall back to their defaults through the reflective path.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            ShareContentModel(
                title = title as String,
                description = description as String,
                cover = cover as String,
                url = url as String
            )
        } else {
            @Suppress("UNCHECKED_CAST", "LocalVariableName")
            val localConstructor = constructorRef ?: ShareContentModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, ni.JsonExceptions.defaultConstructorMarker
                ).also { constructorRef = it }
            // The null last argument fills the marker parameter, and the mask tells the
            // constructor which of the four values to replace with defaults.
            localConstructor.newInstance(title, description, cover, url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareContentModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.name("cover")
            stringAdapter.toJson(writer, value.cover)
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.endObject()
        }
    }

    /**
     * Capacity 39 is the exact length of GeneratedJsonAdapter(ShareContentModel): 20 + 1 + 17 + 1.
     */
    public override fun toString(): String = StringBuilder(39).run {
        this.append("GeneratedJsonAdapter").append('(')
        this.append("ShareContentModel")
        this.append(')')
        toString()
    }
}
