/*
 * Converts BatchSubscribeItemModel to and from a JSON object with the keys count, discount and
 * discount_desc. fromJson reads the object once, matches each key against a fixed option list, and
 * hands each value to Moshi's Int or String adapter. Keys that never appear take the model's
 * defaults. toJson writes all three keys, in the same order every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class BatchSubscribeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BatchSubscribeItemModel>() {
    /**
     * The positions 0, 1 and 2 in this list are what the when-branches in fromJson match on, so
     * reordering these names would route values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "discount", "discount_desc")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "count"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "discountDesc"
    )

    override fun fromJson(reader: JsonReader): BatchSubscribeItemModel {
        var count: Int? = null
        var discount: Int? = null
        var discountDesc: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected with an exception; only a key that is absent
                // falls back to 0.
                0 -> count = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("count", "count", reader)
                1 -> discount = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("discount", "discount", reader)
                2 -> discountDesc = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "discountDesc",
                        "discount_desc",
                        reader
                    )
                -1 -> {
                    // A result of -1 means the key is unknown; skipping both its name and its
                    // value keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never read is still null here, so {"count":3} becomes count 3, discount
        // 0 and discountDesc "".
        return BatchSubscribeItemModel(
            count = count ?: 0,
            discount = discount ?: 0,
            discountDesc = discountDesc ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value: BatchSubscribeItemModel?) {
        // A null model is refused; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("discount_desc")
        stringAdapter.toJson(writer, value.discountDesc)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BatchSubscribeItemModel)"
    }
}
