/*
 * Maps RecommendBookModel to and from a JSON object with the keys book_id, book_name, book_intro,
 * read_book_text and book_cover. fromJson reads the object once, passing each value to a per-type
 * adapter and clearing one bit of mask0 for each key it sees. If all five keys appeared, it calls
 * the normal constructor. Otherwise it uses Kotlin's defaults constructor, found by reflection and
 * cached in constructorRef, and mask0 decides which arguments take their defaults. toJson always
 * writes all five keys in the order options lists them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class RecommendBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecommendBookModel>() {

    /**
     * Looked up only on the first read that lacks a key, then reused; two threads may both look it
     * up, and they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendBookModel>? = null

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * 0 to 4 and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "book_intro", "read_book_text",
        "book_cover"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * One adapter serves all three String keys because none of them carries a qualifier
     * annotation.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The only nullable adapter here, so a JSON null for book_cover is kept as null instead of
     * being rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    override fun fromJson(reader: JsonReader): RecommendBookModel {
        var _id = 0
        var _name: String? = null
        var _intro: String? = null
        var _readBookText: String? = null
        var _cover: ImageModel? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property throws the exception from
                // Util.unexpectedNull, which names both the Kotlin property and the JSON key. A
                // repeated key overwrites the earlier value and clears the same bit again.
                0 -> {
                    _id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "book_id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    _name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "book_name", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    _intro = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intro", "book_intro", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    _readBookText = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("readBookText", "read_book_text", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    _cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 4 from -1 gives -32, so this branch runs only when every key was
        // present. Each cast holds because every String branch throws on null.
        if (mask0 == -32) {
            return RecommendBookModel(
                id = _id,
                name = _name as String,
                intro = _intro as String,
                readBookText = _readBookText as String,
                cover = _cover
            )
        }
        // Some properties are missing: let the defaults constructor fill them in.
        val localConstructor: Constructor<RecommendBookModel> = this.constructorRef
            ?: RecommendBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits in mask0 tell the defaults constructor which arguments to replace. For example,
        // with only book_cover missing, mask0 is -1 with 0xF cleared, which is -16. Only bit 0x10
        // stays set, so only cover takes its default. The trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            _id,
            _name,
            _intro,
            _readBookText,
            _cover,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendBookModel?) {
        // A null model is refused outright, so callers that need nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.id)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("read_book_text")
        stringAdapter.toJson(writer, value_.readBookText)
        writer.name("book_cover")
        // The cover goes through the nullable adapter, so a null cover is passed to the writer
        // instead of throwing.
        nullableImageModelAdapter.toJson(writer, value_.cover)
        writer.endObject()
    }

    override fun toString(): String {
        // Builds the fixed label shown when this adapter is printed.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("RecommendBookModel").append(")")
        return sb.toString()
    }
}
