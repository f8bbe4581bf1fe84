/*
 * fromJson keeps the three required fields as nullable locals and puts the five optional ids in an
 * array. Once the object closes, a missing required key throws missingProperty; a JSON null for
 * one throws unexpectedNull as it is read. The model declares no defaults, so the primary
 * constructor is always used.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

/**
 * Moshi adapter for CommentPostModel (the body of v1/comment.post). The nullable ids are written
 * as JSON null when absent.
 */
class CommentPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentPostModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_target", "comment_content", "type",
            "chapter_id", "ratio", "parent_id", "reply_comment_id", "reply_user_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    /**
     * The boxed Int type lets a JSON null read back as null for the optional ids.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "chapterId")

    override fun fromJson(reader: JsonReader): CommentPostModel {
        var target: Int? = null
        var text: String? = null
        var type: Int? = null
        // Slots 0 to 4 hold chapter_id, ratio, parent_id, reply_comment_id and reply_user_id, in
        // the order the constructor takes them after type.
        val ids = arrayOfNulls<Int>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            when (val index = reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> target = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("target", "comment_target", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text", "comment_content", reader)
                2 -> type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                else -> ids[index - 3] = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The checks run after endObject, so a required key may appear anywhere in the object.
        // Only its absence is reported here.
        return CommentPostModel(
                target ?: throw JsonExceptions.missingProperty("target", "comment_target", reader),
                text ?: throw JsonExceptions.missingProperty("text", "comment_content", reader),
                type ?: throw JsonExceptions.missingProperty("type", "type", reader),
                ids[0], ids[1], ids[2], ids[3], ids[4])
    }

    override fun toJson(writer: JsonWriter, value: CommentPostModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_target")
        intAdapter.toJson(writer, value.target)
        writer.name("comment_content")
        stringAdapter.toJson(writer, value.text)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("chapter_id")
        nullableIntAdapter.toJson(writer, value.chapterId)
        writer.name("ratio")
        nullableIntAdapter.toJson(writer, value.ratio)
        writer.name("parent_id")
        nullableIntAdapter.toJson(writer, value.parentCommentId)
        writer.name("reply_comment_id")
        nullableIntAdapter.toJson(writer, value.replyCommentId)
        writer.name("reply_user_id")
        nullableIntAdapter.toJson(writer, value.replyUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentPostModel)"
}
