/*
 * Moshi adapter between a comment's chapter JSON and CommentChapterModel. fromJson matches each
 * key against options, keeps 0 or empty for keys left out, throws on an explicit null and skips
 * unknown keys. toJson writes all three keys in the order chapter_id, chapter_title, book_id.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class CommentChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentChapterModel>() {
    /**
     * Each name's position is the branch number in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "book_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        // The starting values match the model's defaults, so an empty object {} reads as id 0,
        // title "", bookId 0.
        var id = 0
        var title = ""
        var bookId = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null chapter_id throws unexpectedNull, naming the property id and the key
                // chapter_id.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "chapter_id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "chapter_title", reader)
                2 -> bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed along with their values, so extra server fields do
                    // no harm.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentChapterModel(id = id, title = title, bookId = bookId)
    }

    override fun toJson(writer: JsonWriter, value: CommentChapterModel?) {
        // A null model throws here; nullSafe() is the way to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentChapterModel)"
}
