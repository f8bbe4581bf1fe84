/*
 * Converts AdsConfigModel to and from JSON through Moshi. fromJson reads "update_time" and "ads"
 * into nullable locals and skips other keys. It substitutes 0 or an empty list for keys that never
 * appear, and toJson writes both back in that order.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.repository.TextUtils2
import typeutil.TypesHelper

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "updateTime")

  /**
   * Looked up once in the constructor for a list of AdConfigItemModel and reused on every read and
   * write.
   */
  private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java, AdConfigItemModel::class.java),
      emptySet(), "ads")

  override fun toString(): String = "GeneratedJsonAdapter(AdsConfigModel)"

  override fun fromJson(reader: JsonReader): AdsConfigModel? {
    var updateTime: Long? = null
    var ads: List<AdConfigItemModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> updateTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "updateTime", "update_time", reader)
        // An explicit JSON null for "ads" throws; only an absent key yields the empty list.
        1 -> ads = listOfAdConfigItemModelAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("ads", "ads", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdsConfigModel(
        updateTime = updateTime ?: 0L,
        ads = ads ?: emptyList()
    )
  }

  override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    // The list value follows with no name call of its own, and the helper receives "ads", so these
    // two lines must stay together and in this order.
    TextUtils2.writeLongField(value.updateTime, longAdapter, writer, "ads")
    listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
    writer.endObject()
  }
}
