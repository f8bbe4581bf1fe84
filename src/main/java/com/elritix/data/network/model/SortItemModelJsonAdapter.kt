/*
 * Converts SortItemModel to and from JSON with the keys id, code and name, all of them required.
 * fromJson reads the keys in any order into nullable locals, then builds the model in a single
 * constructor call. toJson writes the three keys back in a fixed order.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class SortItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<SortItemModel>() {
    override fun toString(): String {
        return StaticHelpers.buildString(35, "GeneratedJsonAdapter(SortItemModel)")
    }

    private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): SortItemModel {
        reader.beginObject()
        // Each local starts as null so that, after the loop, a key that never appeared can be told
        // apart from one that did.
        var id: Int? = null
        var code: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null throws unexpectedNull. If a key repeats,
                // the last value is kept.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
                    "id",
                    reader)
                1 -> code = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code",
                    "code",
                    reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
                    "name",
                    reader)
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty. The checks run in the order id, code, name, so
        // the error names the first one missing. Example: {"id":1,"name":"A"} fails on code.
        return SortItemModel(
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            code ?: throw JsonExceptions.missingProperty("code", "code", reader),
            name ?: throw JsonExceptions.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SortItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("code")
        this.stringAdapter.toJson(writer, value.code)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
