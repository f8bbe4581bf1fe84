/*
 * Converts BannerModel to and from JSON with the keys cover, type, book_id, url and desc, which
 * are four strings and one int. fromJson reads the keys in any order and clears one mask bit for
 * each key it finds. It uses the plain constructor only when all five keys arrive. Otherwise a
 * cached reflective default-arguments constructor lets absent fields take their declared "" or 0
 * defaults. toJson writes the same five keys in options order.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {

    /**
     * The order of this list fixes the selectName indexes and the mask bits 0x1 to 0x10 used
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover", "type", "book_id", "url", "desc")

    /**
     * cover, type, url and desc all share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cover")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")

    /**
     * The first object built with missing keys fills this, and later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<BannerModel>? = null

    /**
     * 33 equals the label's length.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BannerModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BannerModel {
        // The strings can start as null because their constructor parameters are references.
        // bookId starts at 0 because newInstance cannot pass null into its int parameter.
        var cover: String? = null
        var type: String? = null
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cover = stringAdapter.fromJson(reader)
                    if (cover == null) {
                        throw JsonExceptions.unexpectedNull("cover", "cover", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonExceptions.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) {
                        throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw JsonExceptions.unexpectedNull("url", "url", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xffffffe0.toInt()) {
            BannerModel(
        cover = cover!!,
        type = type!!,
        bookId = bookId!!,
        url = url!!,
        desc = desc!!
            )
        } else {
            // The parameters are the five fields, then the int mask, then the marker, and they
            // must match BannerModel's parameter order.
            val localConstructor: Constructor<BannerModel> = this.constructorRef ?:
            BannerModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
            cover,
            type,
            bookId,
            url,
            desc,
                    mask,
            
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cover")
        stringAdapter.toJson(writer, value.cover)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        // The helper writes book_id's value and also receives "url", the next key; the line after
        // it writes url's value.
        StaticHelpers.writeValueAndString(value.bookId, intAdapter, writer, "url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }
}
