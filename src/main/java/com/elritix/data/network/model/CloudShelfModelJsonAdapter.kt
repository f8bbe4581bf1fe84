/*
 * Converts cloud-shelf entries between JSON and CloudShelfModel. fromJson walks the object once,
 * matching each key to an index in options and decoding it with the adapter for its type. Unknown
 * keys are skipped, and an explicit null fails for every key except book_cover. Once the object
 * ends, a missing badge_text or badge_color fails. toJson writes every field, keyed as options
 * names them. The type adapters are looked up from Moshi once, when this adapter is built.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

/** Reads and writes CloudShelfModel; badge_text and badge_color have no defaults, so an entry without them fails. */
class CloudShelfModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudShelfModel>() {
    /**
     * A name's position here is its branch number in fromJson's when; reordering names without the
     * branches would read values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "fav_time", "book_name", "book_update",
        "last_chapter_id", "last_chapter_title", "book_cover", "isGive", "badge_text", "badge_color", "book_chapters")
    /**
     * The last argument only names a field for Moshi's error messages; this one int adapter also
     * reads last_chapter_id, isGive and book_chapters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    /**
     * Serves both fav_time and book_update.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "favTime")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "bookName")
    /**
     * Its result is stored as is, so a null book_cover leaves cover null.
     */
    private val imageAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    override fun fromJson(reader: JsonReader): CloudShelfModel {
        // These starting values stand in for keys absent from the JSON: numbers 0, strings empty,
        // cover null.
        var bookId = 0
        var favTime = 0L
        var bookName = ""
        var bookUpdate = 0L
        var lastChapterId = 0
        var lastChapterTitle = ""
        var cover: ImageModel? = null
        var isGive = 0
        // The badges start null rather than empty, so their absence can be told apart and rejected
        // after the loop.
        var badgeText: String? = null
        var badgeColor: String? = null
        var bookChapters = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName answers the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                // A key that is present but null throws unexpectedNull, naming both the property
                // and the JSON key.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                1 -> favTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("favTime", "fav_time", reader)
                2 -> bookName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookName", "book_name", reader)
                3 -> bookUpdate = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookUpdate", "book_update", reader)
                4 -> lastChapterId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lastChapterId", "last_chapter_id", reader)
                5 -> lastChapterTitle = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lastChapterTitle", "last_chapter_title", reader)
                6 -> cover = imageAdapter.fromJson(reader)
                7 -> isGive = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("isGive", "isGive", reader)
                8 -> badgeText = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("badgeText", "badge_text", reader)
                9 -> badgeColor = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("badgeColor", "badge_color", reader)
                10 -> bookChapters = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookChapters", "book_chapters", reader)
                -1 -> {
                    // Both the name and its whole value, nested or not, are passed over, so extra
                    // server fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"book_id":7,"badge_text":"New"} reaches this point with badgeColor still
        // null and throws missingProperty for badge_color; the other fields would have kept 0 or
        // empty.
        return CloudShelfModel(bookId, favTime, bookName, bookUpdate, lastChapterId, lastChapterTitle, cover, isGive,
            badgeText ?: throw JsonExceptions.missingProperty("badgeText", "badge_text", reader),
            badgeColor ?: throw JsonExceptions.missingProperty("badgeColor", "badge_color", reader),
            bookChapters)
    }

    override fun toJson(writer: JsonWriter, value: CloudShelfModel?) {
        // A null model cannot be written; wrapping the adapter in nullSafe() writes JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written just before its value, so the keys come out in the same order as
        // options.
        writer.name("book_id"); intAdapter.toJson(writer, value.bookId)
        writer.name("fav_time"); longAdapter.toJson(writer, value.favTime)
        writer.name("book_name"); stringAdapter.toJson(writer, value.bookName)
        writer.name("book_update"); longAdapter.toJson(writer, value.bookUpdate)
        writer.name("last_chapter_id"); intAdapter.toJson(writer, value.lastChapterId)
        writer.name("last_chapter_title"); stringAdapter.toJson(writer, value.lastChapterTitle)
        writer.name("book_cover"); imageAdapter.toJson(writer, value.cover)
        writer.name("isGive"); intAdapter.toJson(writer, value.isGive)
        writer.name("badge_text"); stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color"); stringAdapter.toJson(writer, value.badgeColor)
        writer.name("book_chapters"); intAdapter.toJson(writer, value.bookChapters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudShelfModel)"
}
