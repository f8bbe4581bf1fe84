/*
 * Converts ReadLogModel to and from JSON using the same scheme as the reading-log item adapter,
 * but over five keys. fromJson skips unknown keys, rejects explicit nulls on every field, and
 * records which keys were present in a bitmask. A full mask of 0xFFFFFFE0 leads to the plain
 * constructor, and any other mask goes through the cached reflected defaults constructor. toJson
 * always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class ReadLogModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadLogModel>() {

    /**
     * This order fixes both the value selectName returns and each key's mask bit, from book_id at
     * bit 0 through readtime at bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "chapter_id",
        "chapter_title",
        "position",
        "readtime",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "chapterTitle")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "readTime")

    @Volatile
    private var constructorRef: Constructor<ReadLogModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogModel {
        var bookId = 0
        var chapterId = 0
        var chapterTitle: String? = null
        var position = 0
        var readTime = 0L
        var localChapterTitle: String? = null

        // For example, {"chapter_id":3,"position":40} clears bits 1 and 3 and leaves 0xFFFFFFF5.
        // The reflective path then runs, and bookId, chapterTitle and readTime get 0, "" and 0.
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so the name must be skipped
                    // along with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    // A JSON null here throws before bit 2 is cleared, so chapterTitle is non-null
                    // whenever that bit is clear.
                    localChapterTitle = stringAdapter.fromJson(reader)
                    if (localChapterTitle == null) {
                        throw JsonExceptions.unexpectedNull("chapterTitle", "chapter_title", reader)
                    }
                    chapterTitle = localChapterTitle
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    position = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("position", "position", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    readTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("readTime", "readtime", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly
        if (mask == 0xFFFFFFE0.toInt()) {
            // This is reached only when bits 0 to 4 are all clear, so chapterTitle was assigned
            // and the !! holds.
            return ReadLogModel(
                bookId = bookId,
                chapterId = chapterId,
                chapterTitle = chapterTitle!!,
                position = position,
                readTime = readTime
            )
        }

        // Some fields missing: use the synthetic defaults constructor with the mask
        val localConstructor = constructorRef ?: run {
            // The parameter list is the five property types, the Int mask and the marker, and it
            // must mirror the class exactly.
            val ctor = ReadLogModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType!!,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }

        // Set bits 0 to 4 select the declared defaults, and any values passed in those slots are
        // ignored.
        return localConstructor.newInstance(
            bookId,
            chapterId,
            chapterTitle,
            position,
            readTime,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadLogModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes all five keys in options order, whatever their values.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value_.readTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadLogModel)"
}
