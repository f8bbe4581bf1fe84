/*
 * Converts ReadLogItemModel to and from JSON by matching its nine snake_case keys directly.
 * fromJson accepts keys in any order, skips unknown ones, rejects explicit nulls on every field
 * except book_cover, and clears one mask bit for each key it reads. If all nine keys were seen, it
 * calls the plain constructor. Otherwise it calls the Kotlin defaults constructor through
 * reflection, so absent fields take their declared defaults. That constructor is looked up once
 * and then cached. toJson writes every key in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import json.JsonExceptions

class ReadLogItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReadLogItemModel>() {

    /**
     * A key's index in this list is both what selectName returns and the key's mask bit, from
     * book_id at bit 0 to book_cover at bit 8, so reordering the keys means renumbering the when
     * branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_name",
        "chapter_id",
        "chapter_title",
        "book_chapters",
        "chapter_code",
        "position",
        "readtime",
        "book_cover",
    )

    /**
     * intAdapter serves all five Int fields, and stringAdapter serves both String fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "bookName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "readTime")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter<ImageModel?>(ImageModel::class.java, emptySet(), "bookCover")

    @Volatile
    private var constructorRef: Constructor<ReadLogItemModel>? = null

    override fun fromJson(reader: JsonReader): ReadLogItemModel {
        var bookId = 0
        var bookName: String? = null
        var chapterId = 0
        var chapterTitle: String? = null
        var totalChapters = 0
        var chapterCode = 0
        var position = 0
        var readTime = 0L
        var localBookCover: ImageModel? = null

        // All bits start set and each key read clears its own bit, so a bit still set among bits 0
        // to 8 marks an absent key. For example, {"book_id":7,"readtime":120} leaves 0xFFFFFF7E.
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name and its whole value
                    // must both be skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws the error built by unexpectedNull, and a repeated key
                    // just overwrites the earlier value.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("bookName", "book_name", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    chapterId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterId", "chapter_id", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    chapterTitle = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterTitle", "chapter_title", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    totalChapters = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("totalChapters", "book_chapters", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    chapterCode = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("chapterCode", "chapter_code", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    position = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("position", "position", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    readTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("readTime", "readtime", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    // book_cover is the only key that accepts null, and it still clears bit 8, so
                    // an explicit null and an absent key both give a null cover.
                    localBookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()

        // Every field was present: call the primary constructor directly
        if (mask == 0xFFFFFE00.toInt()) {
            // When bits 0 to 8 are all clear, bookName and chapterTitle were both assigned
            // non-null values, so the !! operators cannot throw.
            return ReadLogItemModel(
                bookId = bookId,
                bookName = bookName!!,
                chapterId = chapterId,
                chapterTitle = chapterTitle!!,
                totalChapters = totalChapters,
                chapterCode = chapterCode,
                position = position,
                readTime = readTime,
                bookCover = localBookCover
            )
        }

        // Some fields missing: use the synthetic defaults constructor with the mask
        val localConstructor = constructorRef ?: run {
            // The signature is the nine property types, then the Int mask, then the marker. If it
            // does not match the class's parameters, the lookup throws NoSuchMethodException.
            val ctor = ReadLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType!!,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }

        // Parameters whose bit is still set take their declared defaults, so in the example above
        // bookName and chapterTitle become "" and bookCover becomes null. The final null fills the
        // marker slot.
        return localConstructor.newInstance(
            bookId,
            bookName,
            chapterId,
            chapterTitle,
            totalChapters,
            chapterCode,
            position,
            readTime,
            localBookCover,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReadLogItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key name is written on each call, in the same order as options.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value_.chapterId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.name("book_chapters")
        intAdapter.toJson(writer, value_.totalChapters)
        writer.name("chapter_code")
        intAdapter.toJson(writer, value_.chapterCode)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("readtime")
        longAdapter.toJson(writer, value_.readTime)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value_.bookCover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReadLogItemModel)"
}
