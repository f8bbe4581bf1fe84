/*
 * Reads and writes DiscountInfoModel as a flat JSON object. The constructor gets Int, String and
 * Long adapters from Moshi once, and both directions reuse them. fromJson matches each key against
 * options by index and hands the value to the matching adapter. toJson writes all five keys back
 * in a fixed order. Key i in options feeds branch i of fromJson, so the two must stay in step.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class DiscountInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountInfoModel>() {
    /**
     * selectName returns a position in this list. Reordering the list without renumbering the
     * branches in fromJson would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discount", "is_bought",
            "is_expiry", "desc", "expiry_time")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "discount")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "expiryTime")

    /**
     * 39 is the exact result length: 21 for the prefix, 17 for the model name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DiscountInfoModel").append(')') }

    override fun fromJson(reader: JsonReader): DiscountInfoModel {
        // Fields absent from the JSON keep the model's default values
        var discount: Int = 0
        var bought: Int = 0
        var expiry: Int = 0
        var desc: String = ""
        var expiryTime: Long = 0L
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 marks a key not in options; its name and value are skipped so unknown
            // keys are tolerated. A JSON null for a known key throws instead of keeping the
            // default.
            when (reader.selectName(this.options)) {
                0 -> discount = this.intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("discount", "discount", reader)
                1 -> bought = this.intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("bought", "is_bought", reader)
                2 -> expiry = this.intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("expiry", "is_expiry", reader)
                3 -> desc = this.stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("desc", "desc", reader)
                4 -> expiryTime = this.longAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("expiryTime", "expiry_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscountInfoModel(
            discount = discount,
            bought = bought,
            expiry = expiry,
            desc = desc,
            expiryTime = expiryTime
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountInfoModel?) {
        // Null is rejected here; callers needing nullable output wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("discount")
        this.intAdapter.toJson(writer, value.discount)
        writer.name("is_bought")
        this.intAdapter.toJson(writer, value.bought)
        writer.name("is_expiry")
        this.intAdapter.toJson(writer, value.expiry)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        this.longAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }
}
