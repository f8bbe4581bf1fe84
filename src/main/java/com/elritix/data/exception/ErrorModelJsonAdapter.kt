/*
 * Moshi adapter that reads and writes ErrorModel as a JSON object with code and desc fields,
 * matching names through a prebuilt option list and delegating each value to the Int or String
 * adapter.
 */
package com.elritix.data.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

public class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(kotlin.Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, emptySet(), "desc")

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append("(").append("ErrorModel").append(")")
    }

    public override fun fromJson(reader: JsonReader): ErrorModel {
        // Starting from the model's defaults means an absent key leaves code at -2 or desc empty;
        // for {"desc":"x","extra":1} the result is code -2, desc "x".
        var code: Int? = -2
        var desc: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for code and 1 for desc, or -1 for
            // any other name.
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here instead of falling back to the default.
                0 -> code = this.intAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("code", "code", reader)
                1 -> desc = this.stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorModel(
            code = code ?: -2,
            desc = desc ?: "",
        )
    }

    /**
     * Always writes both fields, in the order code then desc.
     */
    public override fun toJson(writer: JsonWriter, value_: ErrorModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
