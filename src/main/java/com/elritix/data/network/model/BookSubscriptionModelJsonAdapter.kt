/*
 * Converts BookSubscriptionModel to and from a JSON object for Moshi with the same
 * read-into-locals pattern. options maps each of the five keys to a branch index, and one adapter
 * per value type is shared by reading and writing. The model is built only after the whole object
 * is consumed. Unknown keys are skipped, missing keys keep the defaults, and explicit nulls throw.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class BookSubscriptionModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookSubscriptionModel>() {
    /**
     * Indices 0 to 4 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_ids", "free_limit_time",
    "discount_time", "discount_relief", "whole_subscribe")

    /**
     * Reads chapter_ids as a JSON array of numbers; for example, [12, 15] becomes intArrayOf(12,
     * 15).
     */
    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
            emptySet(), "chapterIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "freeLimitTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "discountRelief")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "wholeSubscrpition")

    override fun toString(): String = "GeneratedJsonAdapter(BookSubscriptionModel)"

    override fun fromJson(reader: JsonReader): BookSubscriptionModel {
        // An absent chapter_ids leaves an empty array, and absent times and flag leave 0 and
        // false, matching the constructor defaults.
        var chapterIds: IntArray = intArrayOf()
        var freeLimitTime: Long = 0L
        var discountTime: Long = 0L
        var discountRelief: String = ""
        var wholeSubscrpition: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> chapterIds = intArrayAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("chapterIds", "chapter_ids", reader)
                1 -> freeLimitTime = longAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("freeLimitTime", "free_limit_time", reader)
                2 -> discountTime = longAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("discountTime", "discount_time", reader)
                3 -> discountRelief = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("discountRelief", "discount_relief", reader)
                // The JSON key whole_subscribe feeds the property wholeSubscrpition; the error for
                // a null value names both spellings.
                4 -> wholeSubscrpition = booleanAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("wholeSubscrpition", "whole_subscribe", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader on the next key,
                    // even when the unknown value is an object or an array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookSubscriptionModel(
            chapterIds = chapterIds,
            freeLimitTime = freeLimitTime,
            discountTime = discountTime,
            discountRelief = discountRelief,
            wholeSubscrpition = wholeSubscrpition
        )
    }

    /**
     * Throws for a null model; nullSafe() is needed to write a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are written every time, so an empty model gives chapter_ids [], both times
        // 0, discount_relief "" and whole_subscribe false.
        writer.beginObject()
        writer.name("chapter_ids")
        intArrayAdapter.toJson(writer, value_.chapterIds)
        writer.name("free_limit_time")
        longAdapter.toJson(writer, value_.freeLimitTime)
        writer.name("discount_time")
        longAdapter.toJson(writer, value_.discountTime)
        writer.name("discount_relief")
        stringAdapter.toJson(writer, value_.discountRelief)
        writer.name("whole_subscribe")
        booleanAdapter.toJson(writer, value_.wholeSubscrpition)
        writer.endObject()
    }
}
