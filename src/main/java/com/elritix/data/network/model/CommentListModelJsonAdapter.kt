/*
 * Reads and writes CommentListModel as a JSON object with two nullable list fields, and one
 * List<CommentModel> adapter serves both. fromJson records in a bit mask which keys appeared. When
 * both appeared it calls the public constructor; otherwise it calls a cached synthetic constructor
 * that takes the mask, so absent fields fall back to their declared defaults. toJson always writes
 * both keys, null lists included.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

// Generated code from Moshi Kotlin codegen plugin. Do not modify.
class CommentListModelJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListModel>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentListModel").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")

  private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, CommentModel::class.java),
      emptySet(), "recommendComment")

  public override fun fromJson(reader: JsonReader): CommentListModel {
    var recommendComment: List<CommentModel>? = null
    var latestComment: List<CommentModel>? = null
    // Starts with all bits set; bit 0 is cleared once "jx_list" is read and bit 1 once "zx_list"
    // is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          latestComment = nullableListOfCommentModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with its two low bits cleared, which means both keys were present; for
    // example, {"jx_list":[],"zx_list":null} takes this branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      CommentListModel(
          recommendComment = recommendComment,
          latestComment = latestComment
      )
    } else {
      // The constructor is looked up by reflection on first use and stored in the volatile field
      // so later calls reuse it; concurrent first calls only repeat the lookup.
      val localConstructor: Constructor<CommentListModel> = this.constructorRef ?:
          CommentListModel::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          recommendComment,
          latestComment,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CommentListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jx_list")
    nullableListOfCommentModelAdapter.toJson(writer, value_.recommendComment)
    writer.name("zx_list")
    nullableListOfCommentModelAdapter.toJson(writer, value_.latestComment)
    writer.endObject()
  }

  @Volatile
  private var constructorRef: Constructor<CommentListModel>? = null
}
