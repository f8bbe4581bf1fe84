/*
 * Converts BatchSubscribeDetailModel to and from a JSON object with the keys book_id, chapter_id,
 * cost_time and chapter_title. fromJson starts each value at the same default the model declares,
 * overwrites it for each known key it finds and skips unknown keys, so missing keys need no
 * separate path. toJson writes the four keys in options order, handing each following key name to
 * the helper that writes the value before it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.repository.TextUtils2
import app.support.StaticHelpers

class BatchSubscribeDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeDetailModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeDetailModel)"

    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "chapter_id", "cost_time",
        "chapter_title"
    )

    /**
     * One int adapter serves both book_id and chapter_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "bookId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "time"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "chapterTitle"
    )

    override fun fromJson(reader: JsonReader): BatchSubscribeDetailModel {
        var bookId: Int = 0
        var chapterId: Int = 0
        var time: Long = 0L
        var chapterTitle: String = ""

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // For example, {"book_id":5,"extra":1} sets bookId to 5, skips extra, and leaves
                // chapterId, time and chapterTitle at 0, 0 and empty; "book_id":null throws
                // instead.
                0 -> bookId = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "bookId", "book_id", reader
                    )

                1 -> chapterId = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "chapterId",
                        "chapter_id", reader
                    )

                2 -> time = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "time",
                        "cost_time", reader
                    )


                3 -> chapterTitle = stringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "chapterTitle",
                        "chapter_title", reader
                    )
            }
        }

        reader.endObject()

        // Arguments go in constructor order, and a missing key keeps its starting value, which
        // equals the model's own default.
        return BatchSubscribeDetailModel(
            bookId,
            chapterId,
            time, chapterTitle
        )

    }

    /**
     * A null model throws, so callers wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: BatchSubscribeDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        // Each helper call receives the key that follows its value, which keeps the key order
        // book_id, chapter_id, cost_time, chapter_title.
        StaticHelpers.writeValueAndString(value_.bookId, intAdapter, writer, "chapter_id")
        StaticHelpers.writeValueAndString(value_.chapterId, intAdapter, writer, "cost_time")
        TextUtils2.writeLongField(value_.time, longAdapter, writer, "chapter_title")
        stringAdapter.toJson(writer, value_.chapterTitle)
        writer.endObject()
    }
}
