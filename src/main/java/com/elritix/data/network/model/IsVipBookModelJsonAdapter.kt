/*
 * Reads and writes IsVipBookModel as a JSON object with the keys vip_book and value_name. Neither
 * property has a default, so fromJson needs no bit mask or reflective constructor. It collects
 * both values into nullable locals, skips unknown keys, and throws after the object ends if either
 * value is still null. toJson writes both keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class IsVipBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<IsVipBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vip_book", "value_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "vipBook")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "valueName")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("IsVipBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): IsVipBookModel? {

        // Null here means the key has not been seen yet; a null read value throws at once, so a
        // null left at the end can only mean the key was missing.
        var vipBook: Int? = null
        var valueName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are then skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    vipBook = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("vipBook", "vip_book", reader)
                }

                1 -> {
                    valueName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("valueName", "value_name", reader)
                }
            }
        }
        reader.endObject()
        return IsVipBookModel(
                vipBook = vipBook ?: throw JsonExceptions.missingProperty("vipBook", "vip_book", reader),
                valueName = valueName ?: throw JsonExceptions.missingProperty("valueName", "value_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IsVipBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("vip_book")
        intAdapter.toJson(writer, value.vipBook)
        writer.name("value_name")
        stringAdapter.toJson(writer, value.valueName)
        writer.endObject()
    }
}
