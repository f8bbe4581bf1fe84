/*
 * Reads and writes DialogRecommendBannerModel as a JSON object with the keys url, title and
 * image_url, using one shared String adapter. fromJson tracks the keys it saw in a bitmask. With
 * all three present it calls the constructor directly; otherwise it passes the mask to the
 * reflected default-argument constructor, so absent fields get their empty-string defaults. toJson
 * always emits all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class DialogRecommendBannerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogRecommendBannerModel>() {

    @Volatile
    private var constructorRef: Constructor<DialogRecommendBannerModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("url", "title",
        "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "url")

    override fun fromJson(reader: JsonReader): DialogRecommendBannerModel {
        reader.beginObject()
        var url: String? = null
        var title: String? = null
        var imageUrl: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than replaced by the empty-string
                    // default; only an absent key gets the default.
                    url = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "imageUrl", "image_url", reader
                            )
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared (~0x7). Example: {"url":"u"} leaves the mask at
        // -2, so title and image_url fall back to "".
        if (mask0 == -8) {
            return DialogRecommendBannerModel(
                    url = url as String,
                    title = title as String,
                    imageUrl = imageUrl as String
            )
        }
        // Some properties were missing; the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<DialogRecommendBannerModel> = this.constructorRef
                ?: DialogRecommendBannerModel::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order: the three values, the mask, then null for
        // the marker. Nulls in absent slots are ignored because their bits are still set.
        return localConstructor.newInstance(
                url,
                title,
                imageUrl,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogRecommendBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 48 is the length of the final text: 21 for the prefix, 26 for the class name and 1 for
        // ')'.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("DialogRecommendBannerModel")
                    .append(')')
        }
    }
}
