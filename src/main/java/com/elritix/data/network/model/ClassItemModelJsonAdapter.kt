/*
 * Converts ClassItemModel to and from a JSON object with keys class_id and class_name. Neither
 * property has a default, so fromJson tracks presence with nullable locals instead of a bit mask.
 * Once both are set it calls the constructor directly, so no reflective constructor is kept.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonExceptions

internal class ClassItemModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClassItemModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("class_id", "class_name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "classId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "className")

    override fun fromJson(reader: JsonReader): ClassItemModel {
        // null means not yet seen; a JSON null is rejected on read, so a null after the loop can
        // only mean the key was absent.
        var classId: Int? = null
        var className: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    classId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("classId", "class_id", reader)
                }
                1 -> {
                    className = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("className", "class_name", reader)
                }
            }
        }
        reader.endObject()

        // Either missing key fails the whole read, e.g. {"class_id":3} throws for class_name.
        if (classId == null) {
            throw JsonExceptions.missingProperty("classId", "class_id", reader)
        }
        if (className == null) {
            throw JsonExceptions.missingProperty("className", "class_name", reader)
        }
        return ClassItemModel(classId, className)
    }

    override fun toJson(writer: JsonWriter, value_: ClassItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("class_id")
        intAdapter.toJson(writer, value_.classId)
        writer.name("class_name")
        stringAdapter.toJson(writer, value_.className)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is 21 + 14 + 1, the exact result length.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ClassItemModel").append(')')
        }
    }
}
