/*
 * Converts between JSON objects and ChapterSubscribeInfoModel with Moshi, mapping twelve
 * snake_case keys to the model's constructor parameters. fromJson accepts keys in any order
 * through the options table and hands each value to one of four shared adapters. It rejects JSON
 * nulls and records which keys appeared by clearing bits in a mask. When every key appeared it
 * calls the constructor directly. Otherwise it passes the mask to the Kotlin defaults constructor,
 * found by reflection and cached in constructorRef, so that missing fields take the model's own
 * defaults. toJson writes all twelve keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterSubscribeInfoModel>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson and the mask bit each branch clears depend on this order; inserting or reordering a
     * key shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chapter_id",
        "chapter_title",
        "chapter_price",
        "chapter_content",
        "read_tips",
        "cost_type",
        "is_new_book",
        "original_price",
        "if_discount_price",
        "dedicated_premium",
        "discount",
        "discount_relief"
    )

    /**
     * One adapter per value type is shared by every field of that type, so intAdapter serves six
     * fields; the trailing name is only the field name Moshi may use in lookup error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isNewBook"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "discount"
    )

    /**
     * Holds the defaults constructor once a fromJson call with a missing key has looked it up;
     * Volatile makes a value stored by one thread visible to others, and a race at most repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

    /**
     * Capacity 47 is the exact length of the built text: 21 characters of prefix, 25 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ChapterSubscribeInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
        // These starting values reach the model only through the defaults constructor for keys
        // that never appeared, where the still-set mask bit makes that constructor use the model's
        // default instead; the nullable types let each branch test the adapter's result.
        var id: Int? = 0
        var title: String? = null
        var realPrice: Int? = 0
        var content: String? = null
        var readTips: String? = null
        var type: Int? = 0
        var isNewBook: Boolean? = false
        var originPrice: Int? = 0
        var discountPrice: Int? = 0
        var dedicatedPremium: Int? = 0
        var discount: Float? = 0f
        var discountText: String? = null
        // Starts with all 32 bits set; bit n is cleared when the key at options index n is read,
        // so the low 12 bits record which keys were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index for a known key and -1 for any other name,
            // leaving an unknown name unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails the whole read instead of
                    // falling back to a default; the exception names both the Kotlin property and
                    // the JSON key.
                    if (id == null) {
                        throw JsonExceptions.unexpectedNull(
                            "id",
                            "chapter_id",
                            reader
                        )
                    }
                    // Clearing bit 0 marks chapter_id as supplied; a repeated key clears the same
                    // bit again and its later value replaces the earlier one.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonExceptions.unexpectedNull(
                            "title",
                            "chapter_title",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    realPrice = intAdapter.fromJson(reader)
                    if (realPrice == null) {
                        throw JsonExceptions.unexpectedNull(
                            "realPrice",
                            "chapter_price",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw JsonExceptions.unexpectedNull(
                            "content",
                            "chapter_content",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    readTips = stringAdapter.fromJson(reader)
                    if (readTips == null) {
                        throw JsonExceptions.unexpectedNull(
                            "readTips",
                            "read_tips",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw JsonExceptions.unexpectedNull(
                            "type",
                            "cost_type",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    isNewBook = booleanAdapter.fromJson(reader)
                    if (isNewBook == null) {
                        throw JsonExceptions.unexpectedNull(
                            "isNewBook",
                            "is_new_book",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    originPrice = intAdapter.fromJson(reader)
                    if (originPrice == null) {
                        throw JsonExceptions.unexpectedNull(
                            "originPrice",
                            "original_price",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    discountPrice = intAdapter.fromJson(reader)
                    if (discountPrice == null) {
                        throw JsonExceptions.unexpectedNull(
                            "discountPrice",
                            "if_discount_price",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonExceptions.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    discount = floatAdapter.fromJson(reader)
                    if (discount == null) {
                        throw JsonExceptions.unexpectedNull(
                            "discount",
                            "discount",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    discountText = stringAdapter.fromJson(reader)
                    if (discountText == null) {
                        throw JsonExceptions.unexpectedNull(
                            "discountText",
                            "discount_relief",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 11).inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects and
                    // arrays included, so extra fields in the response do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all 12 keys read, the mask is -1 with bits 0 to 11 cleared, which is 0xfffff000. If
        // only chapter_id and chapter_title arrive, it is 0xfffffffc instead, so the else branch
        // runs and bits 2 to 11 request defaults for the other ten parameters.
        if (mask0 == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChapterSubscribeInfoModel(
                id!!,
                title as String,
                realPrice!!,
                content as String,
                readTips as String,
                type!!,
                isNewBook!!,
                originPrice!!,
                discountPrice!!,
                dedicatedPremium!!,
                discount!!,
                discountText as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                JsonExceptions.defaultConstructorMarker).also {
                // Caches the constructor so later partial objects skip getDeclaredConstructor; its
                // parameter list is the twelve field types followed by the Int mask and the marker
                // type that Kotlin adds to defaults constructors.
                this.constructorRef = it
            }
            // Arguments are boxed for reflection; the mask follows the fields and the marker slot
            // receives null, as Kotlin defaults constructors expect.
            return localConstructor.newInstance(
                id,
                title,
                realPrice,
                content,
                readTips,
                type,
                isNewBook,
                originPrice,
                discountPrice,
                dedicatedPremium,
                discount,
                discountText,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterSubscribeInfoModel?) {
        // A null model is rejected rather than written as JSON null; the message tells callers to
        // use nullSafe for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in options order and under the same names fromJson
        // accepts.
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("chapter_price")
        intAdapter.toJson(writer, value.realPrice)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("read_tips")
        stringAdapter.toJson(writer, value.readTips)
        writer.name("cost_type")
        intAdapter.toJson(writer, value.type)
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value.isNewBook)
        writer.name("original_price")
        intAdapter.toJson(writer, value.originPrice)
        writer.name("if_discount_price")
        intAdapter.toJson(writer, value.discountPrice)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("discount")
        floatAdapter.toJson(writer, value.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value.discountText)
        writer.endObject()
    }
}
