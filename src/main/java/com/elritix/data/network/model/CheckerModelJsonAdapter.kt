/*
 * Converts CheckerModel to and from a JSON object with the single key exists. fromJson records in
 * mask3 whether the key appeared. It then calls the constructor directly, or, when the key is
 * absent, a cached reflective constructor that applies the false default. toJson always writes the
 * key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonExceptions
import java.lang.reflect.Constructor

internal class CheckerModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckerModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "exists")

    @Volatile
    private var constructorRef: Constructor<CheckerModel>? = null

    override fun fromJson(reader: JsonReader): CheckerModel {
        var operand_exists: Boolean? = false
        // Bit 0 clears when exists is read, so mask3 ends as -2 if present and stays -1 if absent.
        var mask3 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    operand_exists = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "exists", "exists", reader
                        )
                    mask3 = mask3 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()

        if (mask3 == 0xFFFFFFFE.toInt()) {
            return CheckerModel(operand_exists as Boolean)
        } else {
            // With mask3 at -1, bit 0 is set, so the synthetic constructor ignores the passed
            // value and uses the default false. The lookup runs once and is kept in
            // constructorRef.
            val localConstructor =
                this.constructorRef
                    ?: CheckerModel::class.java.getDeclaredConstructor(
                        Boolean::class.java,
                        Int::class.java,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        constructorRef = it
                    }

            return localConstructor.newInstance(
                operand_exists,
                mask3,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckerModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length: 21 + 12 + 1.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CheckerModel").append(')')
        }
    }
}
