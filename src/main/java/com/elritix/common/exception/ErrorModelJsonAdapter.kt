/*
 * Reads and writes ErrorModel as a JSON object with code and desc keys. fromJson records in a bit
 * mask which keys appeared. When both appeared it calls the normal constructor. Otherwise it calls
 * the defaults constructor, found by reflection and cached in constructorRef, so the data class
 * fills in the missing values. toJson writes both keys every time.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

internal class ErrorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  // Cached constructor taking the defaults bit mask, used when some fields are absent
  @Volatile
  private var constructorRef: Constructor<ErrorModel>? = null

  override fun fromJson(reader: JsonReader): ErrorModel {
    var code: Int? = 0
    var desc: String? = null
    // Bit 0 is cleared when code is read and bit 1 when desc is read; a cleared bit tells the
    // defaults constructor that the value is supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key, which is skipped
      // together with its value.
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          desc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4, so {"code":5,"desc":"x"} gives -4, while {"code":5}
    // leaves -2 and desc takes its default.
    return if (mask0 == -4) {
      ErrorModel(
      code = code!!,
      desc = desc as String
      )
    } else {
      val localConstructor: Constructor<ErrorModel> = this.constructorRef
          ?: ErrorModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
      code,
      desc,
      mask0,
      null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ErrorModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ErrorModel").append(')')
    }
}
