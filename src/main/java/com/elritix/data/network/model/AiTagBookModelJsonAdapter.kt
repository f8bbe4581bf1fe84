/*
 * Converts AiTagBookModel to and from JSON, using one Moshi adapter per value type; intAdapter is
 * shared by book_id and section_id. fromJson reads names in any order and clears one mask bit for
 * each key it finds. After endObject it takes the direct constructor only when all five keys
 * appeared. Otherwise it goes through the reflective defaults constructor cached in
 * constructorRef. toJson writes the keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import typeutils.TypesHelper
import jsonutils.JsonExceptions
import java.lang.reflect.Constructor
import app.support.StaticHelpers

class AiTagBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<AiTagBookModel>() {

    /**
     * The positions here fix the selectName indexes 0 to 4, and the mask bit for each index is 1
     * shifted left by that index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "section_id", "book_name", "book_cover", "tag_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is the only adapter typed as nullable, so a JSON null cover is accepted instead of
     * raising unexpectedNull.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    private val listOfAiTagModelAdapter: JsonAdapter<List<AiTagModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(List::class.java, AiTagModel::class.java),
        emptySet(),
        "tagList"
    )

    override fun toString(): String =
        StaticHelpers.buildString(36, "GeneratedJsonAdapter(AiTagBookModel)")

    override fun fromJson(reader: JsonReader): AiTagBookModel {
        // Also begins the reader's object
        var id: Int = StaticHelpers.getIntegerChecked(reader, "reader", 0)
        var sectionId: Int = id
        var name: String? = null
        var cover: ImageModel? = null
        var tagList: List<AiTagModel>? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("id", "book_id", reader)
                    // 0xfffffffe clears bit 0 for book_id, 0xfffffffd clears bit 1, 0xfffffffb
                    // clears bit 2, and so on. Each key can clear only its own bit, so a repeated
                    // key changes nothing in the mask.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "sectionId",
                        "section_id", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "name",
                        "book_name",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    cover = nullableImageModelAdapter.fromJson(reader)
                    // The bit is cleared even when cover is null, so an explicit null is kept
                    // rather than replaced by the default; both cases give null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    tagList = listOfAiTagModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "tagList", "tag_list",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all clear. Every key was read, so name and tagList were
        // assigned non-null values and the !! below cannot throw.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AiTagBookModel(
                id = id,
                sectionId = sectionId,
                name = name!!,
                cover = cover,
                tagList = tagList!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AiTagBookModel> =
                this.constructorRef ?: AiTagBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ImageModel::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"book_id":7,"book_name":"A"} leaves bits 1, 3 and 4 set, giving mask
            // 0xfffffffa. The constructor then takes sectionId, cover and tagList from their
            // defaults (0, null, emptyList) and keeps id 7 and name A.
            return localConstructor.newInstance(
                id,
                sectionId,
                name,
                cover,
                tagList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AiTagBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        // Each helper call also receives the key of the property that follows it, so these lines
        // must keep the key order book_id, section_id, book_name.
        StaticHelpers.writeValueAndString(value.id, intAdapter, writer, "section_id")
        StaticHelpers.writeValueAndString(value.sectionId, intAdapter, writer, "book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("tag_list")
        listOfAiTagModelAdapter.toJson(writer, value.tagList)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<AiTagBookModel>? = null
}
