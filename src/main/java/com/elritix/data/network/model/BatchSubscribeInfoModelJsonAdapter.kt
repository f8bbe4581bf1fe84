/*
 * Converts BatchSubscribeInfoModel to and from a JSON object of eight keys: three strings, four
 * ints and one float. fromJson keeps one local per property, seeded with the model's default,
 * overwrites it for each known key, skips unknown keys and then calls the constructor with all
 * eight values. toJson writes the keys in options order and passes the next key name to the helper
 * that writes each int.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers

class BatchSubscribeInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeInfoModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeInfoModel)"

    /**
     * Positions in this list are the indices in fromJson's when branches, from 0 for
     * start_chapter_title to 7 for discount_relief, so reordering one means renumbering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "start_chapter_title",
        "end_chapter_title", "count", "origin_price", "real_price", "dedicated_premium",
        "discount", "discount_relief"
    )

    /**
     * Shared by the start title, the end title and the discount_relief text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "startChapterTitle"
    )

    /**
     * Shared by count, origin_price, real_price and dedicated_premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "count"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!,
        emptySet(), "discount"
    )

    override fun fromJson(reader: JsonReader): BatchSubscribeInfoModel {
        var startChapterTitle: String = ""
        var endChapterTitle: String = ""
        var count: Int = 0
        var price: Int = 0
        var discountPrice: Int = 0
        var dedicatedPremium: Int = 0
        var discount: Float = 0f
        var discountText: String = ""

        reader.beginObject()

        // For example, {"count":3,"origin_price":100} gives count 3 and price 100 with every other
        // property at its default; a JSON null for a known key, such as "real_price":null, throws
        // an error naming discountPrice and real_price.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> startChapterTitle = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "startChapterTitle",
                        "start_chapter_title",
                        reader
                    )

                1 -> endChapterTitle = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "endChapterTitle",
                        "end_chapter_title",
                        reader
                    )

                2 -> count = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "count",
                    "count",
                    reader
                )

                3 -> price = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "price",
                    "origin_price",
                    reader
                )

                4 -> discountPrice = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "discountPrice",
                    "real_price",
                    reader
                )

                5 -> dedicatedPremium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "dedicatedPremium",
                    "dedicated_premium",
                    reader
                )

                6 -> discount = floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "discount",
                    "discount",
                    reader
                )

                7 -> discountText = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "discountText",
                        "discount_relief",
                        reader
                    )
            }
        }

        reader.endObject()

        // Positional arguments must follow the constructor's order, because price, discountPrice
        // and dedicatedPremium are all Int and a swap would still compile.
        return BatchSubscribeInfoModel(
            startChapterTitle,
            endChapterTitle, count,
            price, discountPrice, dedicatedPremium,
            discount, discountText
        )

    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start_chapter_title")
        stringAdapter.toJson(writer, value_.startChapterTitle)
        writer.name("end_chapter_title")
        stringAdapter.toJson(writer, value_.endChapterTitle)
        writer.name("count")
        // Each int helper call gets the key written after its value, so the chain runs count,
        // origin_price, real_price, dedicated_premium and ends with the discount key.
        StaticHelpers.writeValueAndString(value_.count, intAdapter, writer, "origin_price")
        StaticHelpers.writeValueAndString(value_.price, intAdapter, writer, "real_price")
        StaticHelpers.writeValueAndString(value_.discountPrice, intAdapter, writer, "dedicated_premium")
        StaticHelpers.writeValueAndString(value_.dedicatedPremium, intAdapter, writer, "discount")
        // The float value follows the discount key from the previous call. discount_relief is then
        // named directly because the string write takes no following key.
        floatAdapter.toJson(writer, value_.discount)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountText)
        writer.endObject()

    }
}
