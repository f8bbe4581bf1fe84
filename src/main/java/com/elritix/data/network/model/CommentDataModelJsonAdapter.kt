/*
 * Converts between a JSON object holding a single "comment_id" string and CommentDataModel.
 * fromJson matches each name against a prebuilt options table, keeps the last "comment_id" value
 * it sees, skips every other name along with its value, and rejects a null or missing id; toJson
 * writes the same one-field object back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

// Generated code from Moshi Kotlin codegen plugin. Do not modify.
class CommentDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentDataModel>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentDataModel").append(')')
    }

  /**
   * Index 0 returned by selectName below stands for "comment_id", and names that don't match
   * return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commentId")

  public override fun fromJson(reader: JsonReader): CommentDataModel {
    var commentId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          commentId = stringAdapter.fromJson(reader)
          if (commentId == null) {
            // An explicit JSON null fails here at once, before the later missing-property check.
            throw JsonExceptions.unexpectedNull("commentId", "comment_id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, commentId is still null, so missingProperty is thrown instead of
    // a model being built.
    return CommentDataModel(
        commentId = commentId ?: throw JsonExceptions.missingProperty("commentId", "comment_id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentDataModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_id")
    stringAdapter.toJson(writer, value_.commentId)
    writer.endObject()
  }
}
