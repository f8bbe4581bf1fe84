/*
 * Reads and writes ChapterAudiosModel as a JSON object whose chapter key holds a list of integers,
 * using a Moshi list adapter. Unknown keys are skipped while reading.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions

class ChapterAudiosModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChapterAudiosModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("chapter")
    /**
     * The list elements use the boxed Integer type because a generic list cannot hold primitive
     * ints.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter<List<Int>>(TypesHelper.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet<Annotation>(), "chapters")

    override fun toString(): String = "GeneratedJsonAdapter(${"ChapterAudiosModel"})"

    override fun fromJson(reader: JsonReader): ChapterAudiosModel {
        var chapters: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails, unlike a missing key.
                0 -> chapters = listOfIntAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("chapters", "chapter", reader).also { throw it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key falls back to the default: {"extra":1} yields an empty list, while
        // {"chapter":[3,5]} yields [3, 5].
        return ChapterAudiosModel(
            chapters = chapters ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterAudiosModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The chapter key is written every time, even for an empty list.
        writer.beginObject()
        writer.name("chapter")
        listOfIntAdapter.toJson(writer, value_.chapters)
        writer.endObject()
    }
}
