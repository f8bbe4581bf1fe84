/*
 * Moshi adapter between a comment's book JSON and CommentBookModel. fromJson accepts keys in any
 * order, matches each against options to pick the field and its adapter, and skips keys it does
 * not know. It builds the model only after the object closes. Only book_cover may be null; a null
 * on any other key throws. toJson always writes all six keys in one fixed order.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class CommentBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentBookModel>() {
    /**
     * Each name's index is the branch that reads it in fromJson; the order of the two must stay in
     * step.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("book_id", "book_name", "book_status", "class_name", "book_words", "book_cover")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    /**
     * Typed as nullable, so a null book_cover is kept as a null cover.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // These starting values equal CommentBookModel's own defaults, so a missing key reads as
        // 0, empty or null, just as the data class would give.
        var bookId = 0
        var bookName = ""
        var bookStatus = 0
        var className = ""
        var bookWords = 0
        var cover: ImageModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, "book_id": null throws unexpectedNull naming bookId and book_id,
                // while leaving the key out keeps 0.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                1 -> bookName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookName", "book_name", reader)
                2 -> bookStatus = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookStatus", "book_status", reader)
                3 -> className = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("className", "class_name", reader)
                4 -> bookWords = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookWords", "book_words", reader)
                5 -> cover = nullableImageModelAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and value are both consumed, which keeps the reader
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentBookModel(bookId, bookName, bookStatus, className, bookWords, cover)
    }

    override fun toJson(writer: JsonWriter, value: CommentBookModel?) {
        // Writing a null model throws; callers that need JSON null use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is the default, so the output always has six
        // keys.
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentBookModel)"
}
