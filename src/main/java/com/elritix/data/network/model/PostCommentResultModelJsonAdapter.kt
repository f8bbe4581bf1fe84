/*
 * Reads and writes PostCommentResultModel as JSON through three delegate adapters looked up once
 * from Moshi. fromJson fills locals that start at the model's defaults and builds the model only
 * after the object closes. toJson writes code, desc and data in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class PostCommentResultModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostCommentResultModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc",
    )
    /**
     * Declared nullable because data is the one field allowed to be absent or null.
     */
    private val nullableCommentDataModelAdapter: JsonAdapter<CommentDataModel?> = moshi.adapter(
        CommentDataModel::class.java,
        emptySet(),
        "data",
    )

    override fun fromJson(reader: JsonReader): PostCommentResultModel {
        var code: Int = 0
        var desc: String = ""
        var data: CommentDataModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // code and desc refuse an explicit JSON null and throw, while a missing key keeps
                // 0 or empty text.
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("code", "code", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("desc", "desc", reader)
                // There is no null check here, so whatever the delegate returns, including null,
                // is stored; {"code": 1} yields data = null.
                2 -> data = nullableCommentDataModelAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped, name and value both.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostCommentResultModel(code = code, desc = desc, data = data)
    }

    override fun toJson(writer: JsonWriter, value: PostCommentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableCommentDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostCommentResultModel)"
}
