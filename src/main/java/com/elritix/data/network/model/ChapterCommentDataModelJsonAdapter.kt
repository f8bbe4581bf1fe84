/*
 * Converts ChapterCommentDataModel to and from JSON through Moshi, with one delegate adapter per
 * field type: Int for the count, and list adapters for ParagraphCommentDataModel and CommentModel
 * elements. fromJson collects each field into a nullable local and skips unknown keys. It then
 * fills absent fields with the same defaults the data class declares. toJson writes the three keys
 * in a fixed order, whatever their values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions

class ChapterCommentDataModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterCommentDataModel>() {
    /**
     * Positions here are the indexes 0, 1 and 2 matched in fromJson, so reordering this list
     * requires reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chapter_comment_count",
        "paragraph_comment_data",
        "chapter_comment_first")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, (emptySet<Annotation>()), "chapterCommentCount")
    private val listOfParagraphCommentDataModelAdapter:
            JsonAdapter<List<ParagraphCommentDataModel>> =
        moshi.adapter<List<ParagraphCommentDataModel>>(TypesHelper.newParameterizedType(List::class.java,
            ParagraphCommentDataModel::class.java),
            (emptySet<Annotation>()), "paragraphCommentData")
    private val listOfCommentModelAdapter: JsonAdapter<List<CommentModel>> =
        moshi.adapter<List<CommentModel>>(TypesHelper.newParameterizedType(List::class.java,
            CommentModel::class.java),
            (emptySet<Annotation>()), "chapterFirstCommentData")

    override fun toString(): String =
        "GeneratedJsonAdapter(${"ChapterCommentDataModel"})"

    override fun fromJson(reader: JsonReader): ChapterCommentDataModel {
        // The count starts at 0, so a missing chapter_comment_count leaves 0 and the later
        // fallback never changes it.
        var chapterCommentCount: Int? = (0)
        var paragraphCommentData: List<ParagraphCommentDataModel>? = null
        var chapterFirstCommentData: List<CommentModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch fails on an explicit JSON null, so {"chapter_comment_count":null} is
                // an error rather than a count of 0.
                0 -> chapterCommentCount = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("chapterCommentCount", "chapter_comment_count", reader)
                        .also { throw it }
                1 -> paragraphCommentData = listOfParagraphCommentDataModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("paragraphCommentData",
                        "paragraph_comment_data",
                        reader).also { throw it }
                2 -> chapterFirstCommentData = listOfCommentModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("chapterFirstCommentData", "chapter_comment_first",
                        reader).also { throw it }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"chapter_comment_count":4} gives count 4 with both lists empty, and a
        // duplicated key keeps its last value.
        return ChapterCommentDataModel(
            chapterCommentCount = chapterCommentCount ?: (0),
            paragraphCommentData = paragraphCommentData ?: emptyList(),
            chapterFirstCommentData = chapterFirstCommentData ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChapterCommentDataModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Lists are written even when empty, so a default model round-trips to all three keys
        // holding 0, [] and [].
        writer.beginObject()
        writer.name("chapter_comment_count")
        intAdapter.toJson(writer, value_.chapterCommentCount)
        writer.name("paragraph_comment_data")
        listOfParagraphCommentDataModelAdapter.toJson(writer, value_.paragraphCommentData)
        writer.name("chapter_comment_first")
        listOfCommentModelAdapter.toJson(writer, value_.chapterFirstCommentData)
        writer.endObject()
    }
}
