/*
 * Converts a SearchBookModel to and from a JSON object without a mask or a reflective constructor.
 * fromJson seeds one local per property with the model's declared defaults, overwrites a local
 * when its key is read, and always calls the primary constructor. A key that appears twice keeps
 * its last value, and a missing key keeps its default. toJson writes the eighteen keys in the same
 * order as options.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

/**
 * Only book_cover accepts a JSON null; a null for any other key throws unexpectedNull.
 */
class SearchBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchBookModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "section_id", "book_name", "author_name", "book_label", "book_intro", "book_words",
        "book_status", "class_name", "subclass_name", "book_cover", "trace_id", "source_total_pv",
        "book_addon_icon", "total_pv", "book_score", "book_tags", "is_tts",
    )
    /**
     * Each adapter is shared by every property of its type; the name argument is only the first
     * such property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "bookScore")
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    override fun fromJson(reader: JsonReader): SearchBookModel {
        // These start values match the defaults declared in SearchBookModel. Changing a default
        // there without changing it here makes a missing key decode differently than the model's
        // own default would.
        var bookId = 0
        var sectionId = 0
        var name = ""
        var authorName = ""
        var label = ""
        var intro = ""
        var wordCount = 0
        var status = 0
        var className = ""
        var subclassName = ""
        var cover: ImageModel? = null
        var traceId = ""
        var sourceTotalPv = 0
        var bookTag = ""
        var totalPv = "0"
        var bookScore = 0f
        var tags = ""
        var isTts = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch number is the key's position in options, so a new key must be appended
            // there and given the matching branch.
            when (reader.selectName(options)) {
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sectionId", "section_id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "book_name", reader)
                3 -> authorName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("authorName", "author_name", reader)
                4 -> label = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("label", "book_label", reader)
                5 -> intro = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("intro", "book_intro", reader)
                6 -> wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("wordCount", "book_words", reader)
                7 -> status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "book_status", reader)
                8 -> className = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("className", "class_name", reader)
                9 -> subclassName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("subclassName", "subclass_name", reader)
                // No throw here: a JSON null or an absent key both leave cover null.
                10 -> cover = nullableImageModelAdapter.fromJson(reader)
                11 -> traceId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("traceId", "trace_id", reader)
                12 -> sourceTotalPv = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                13 -> bookTag = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookTag", "book_addon_icon", reader)
                // total_pv is read through the String adapter, while source_total_pv uses the Int
                // adapter, matching their declared types in the model.
                14 -> totalPv = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("totalPv", "total_pv", reader)
                15 -> bookScore = floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookScore", "book_score", reader)
                16 -> tags = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("tags", "book_tags", reader)
                17 -> isTts = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isTts", "is_tts", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the data class's parameter order. Swapping
        // two of the same type, such as name and authorName, would still compile but would fill
        // the wrong fields.
        return SearchBookModel(
            bookId, sectionId, name, authorName, label, intro, wordCount, status, className, subclassName,
            cover, traceId, sourceTotalPv, bookTag, totalPv, bookScore, tags, isTts,
        )
    }

    /**
     * Throws for a null value rather than writing JSON null. cover goes through the nullable
     * adapter, so a null cover is passed on as null.
     */
    override fun toJson(writer: JsonWriter, value: SearchBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("book_status")
        intAdapter.toJson(writer, value.status)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookTag)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.bookScore)
        writer.name("book_tags")
        stringAdapter.toJson(writer, value.tags)
        writer.name("is_tts")
        intAdapter.toJson(writer, value.isTts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchBookModel)"
}
