/*
 * Converts AdsConfigsModel to and from JSON through Moshi, where the Kotlin property ads
 * corresponds to the JSON key "list". fromJson reads both keys into nullable locals and skips
 * unknown ones. It falls back to 0 and a fresh empty mutable map when a key is absent, and toJson
 * writes them back in order.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.repository.TextUtils2
import typeutil.TypesHelper

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "updateTime")

  private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
      moshi.adapter(TypesHelper.newParameterizedType(MutableMap::class.java, String::class.java,
      AdConfigModel::class.java), emptySet(), "ads")

  override fun toString(): String = "GeneratedJsonAdapter(AdsConfigsModel)"

  override fun fromJson(reader: JsonReader): AdsConfigsModel? {
    var updateTime: Long? = null
    var ads: MutableMap<String, AdConfigModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> updateTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "updateTime", "update_time", reader)
        // A "list" key holding JSON null throws rather than becoming an empty map.
        1 -> ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("ads", "list", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "list" produces a new empty map on each call, not one instance shared between
    // results.
    return AdsConfigsModel(
        updateTime = updateTime ?: 0L,
        ads = ads ?: mutableMapOf()
    )
  }

  override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    // No name precedes the map value, and the helper is given "list", so keep these two lines
    // together and in this order.
    TextUtils2.writeLongField(value.updateTime, longAdapter, writer, "list")
    mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
    writer.endObject()
  }
}
