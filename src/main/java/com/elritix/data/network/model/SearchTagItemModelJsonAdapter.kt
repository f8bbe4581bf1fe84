/*
 * Converts SearchTagItemModel to and from JSON for Moshi through a single String adapter for
 * tag_name, skipping every other key when reading.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class SearchTagItemModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchTagItemModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tag_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tagName")

  override fun fromJson(reader: JsonReader): SearchTagItemModel {
    var tagName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated tag_name overwrites the earlier value, and an explicit null throws at once.
        0 -> tagName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("tagName",
              "tag_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // tagName has no default, so a missing key fails here with missingProperty, while a null value
    // has already failed inside the loop.
    return SearchTagItemModel(
        tagName = tagName ?: throw JsonExceptions.missingProperty("tagName", "tag_name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchTagItemModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tag_name")
    stringAdapter.toJson(writer, value.tagName)
    writer.endObject()
  }

  /**
   * 40 is the exact result length: 21 + 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SearchTagItemModel").append(')')
  }
}
