/*
 * Converts LinkBannerModel to and from a JSON object with the keys url, image and float_image, all
 * read and written through one shared String adapter. fromJson clears bits 0 to 2 of mask0 as each
 * key is read. It then compares the mask with the value that means all three keys were seen, which
 * decides between the plain constructor and the cached reflective default-arguments constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class LinkBannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkBannerModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "image", "float_image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<LinkBannerModel>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LinkBannerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): LinkBannerModel? {

        // These stay null when their key is absent, and the default-arguments constructor then
        // substitutes the declared empty default.
        var url: String? = null
        var image: String? = null
        var floatImage: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    image = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    floatImage = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("floatImage", "float_image", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask0 == 0xfffffff8.toInt()) {


            // Reached only when the mask is 0xfffffff8, which means all three keys were read as
            // non-null strings, so the !! operators cannot fail.
            LinkBannerModel(
                    url = url!!,
                    image = image!!,
                    floatImage = floatImage!!
            )
        } else {
            // Example: {"url":"a","image":"b"} clears bits 0 and 1 and leaves 0xfffffffc; bit 2
            // stays set, so the constructor sets floatImage to its default empty string. The
            // lookup runs once, and its result is stored in constructorRef.
            val localConstructor: Constructor<LinkBannerModel> = this.constructorRef ?: LinkBannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(url, image, floatImage, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LinkBannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("float_image")
        stringAdapter.toJson(writer, value.floatImage)
        writer.endObject()
    }
}
