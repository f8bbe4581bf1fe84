/*
 * Converts TagItemModel to and from a JSON object with the keys tag_name and book_num. fromJson
 * walks the object once, matching each key against the options table and holding values in locals
 * until endObject, then builds the model. toJson writes both keys in a fixed order. The string and
 * int delegate adapters are resolved from the given Moshi once, when the adapter is built, and
 * both directions reuse them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class TagItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tag_name", "book_num")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tagName")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookNum")

    override fun fromJson(reader: JsonReader): TagItemModel {
        reader.beginObject()
        var tagName: String? = null
        var bookNum: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for tag_name, 1 for book_num) or -1
            // for any other key. It leaves an unknown name unread, so that name and its value must
            // both be skipped.
            when (reader.selectName(options)) {
                0 -> tagName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "tagName",
                    "tag_name",
                    reader
                )
                1 -> bookNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "bookNum",
                    "book_num",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys are required: a missing key throws via missingProperty, and an explicit JSON
        // null was already rejected by unexpectedNull. A repeated key keeps its last value.
        return TagItemModel(
            tagName = tagName ?: throw JsonExceptions.missingProperty("tagName", "tag_name", reader),
            bookNum = bookNum ?: throw JsonExceptions.missingProperty("bookNum", "book_num", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TagItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tag_name")
        stringAdapter.toJson(writer, value.tagName)
        writer.name("book_num")
        intAdapter.toJson(writer, value.bookNum)
        writer.endObject()
    }

    /**
     * 34 is the exact length of GeneratedJsonAdapter(TagItemModel), which is 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TagItemModel").append(')')
    }
}
