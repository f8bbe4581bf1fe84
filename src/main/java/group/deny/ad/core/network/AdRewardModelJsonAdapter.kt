/*
 * Converts AdRewardModel to and from JSON through Moshi. fromJson walks the object once, matches
 * each key against a fixed option table by index, and holds values in nullable locals. It then
 * builds the model, with fallbacks for keys that never appeared. toJson writes the fields back out
 * in a fixed order, using adapters fetched once in the constructor.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.repository.TextUtils2

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {
  /**
   * Index order here decides the branch numbers in fromJson, with 0 for "code" and 7 for
   * "show_book_num"; reordering this list without renumbering the when branches assigns values to
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "reward",
      "props_reward", "msg", "is_update_version", "advertis_page", "show_book_num")

  /**
   * One Int adapter serves code, reward, props_reward and show_book_num; "code" is only the field
   * name passed to Moshi.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "desc")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isUpdate")

  override fun toString(): String = "GeneratedJsonAdapter(AdRewardModel)"

  override fun fromJson(reader: JsonReader): AdRewardModel? {
    var code: Int? = null
    var desc: String? = null
    var reward: Int? = null
    var propsReward: Int? = null
    var msg: String? = null
    var isUpdate: Boolean? = null
    var advertisPage: String? = null
    var showBookNum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null throws instead of taking the default; only a
        // missing key falls back.
        0 -> code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code",
            "code", reader)
        1 -> desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc",
            "desc", reader)
        2 -> reward = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reward",
            "reward", reader)
        3 -> propsReward = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "props_reward", "props_reward", reader)
        4 -> msg = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("msg",
            "msg", reader)
        5 -> isUpdate = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "isUpdate", "is_update_version", reader)
        6 -> advertisPage = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "page", "advertis_page", reader)
        7 -> showBookNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
            "showBookNum", "show_book_num", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its whole value, nested objects or arrays included, must be
          // consumed so the loop stays aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These fallbacks repeat the constructor defaults, so change both together; for example
    // {"reward":5} yields code -1, reward 5, empty strings, isUpdate false and zero counts.
    return AdRewardModel(
        code = code ?: -1,
        desc = desc ?: "",
        reward = reward ?: 0,
        props_reward = propsReward ?: 0,
        msg = msg ?: "",
        isUpdate = isUpdate ?: false,
        page = advertisPage ?: "",
        showBookNum = showBookNum ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("reward")
    intAdapter.toJson(writer, value.reward)
    writer.name("props_reward")
    intAdapter.toJson(writer, value.props_reward)
    writer.name("msg")
    stringAdapter.toJson(writer, value.msg)
    writer.name("is_update_version")
    // No name call precedes the page value below, and this helper is handed "advertis_page", so
    // keep these two lines together and in this order.
    TextUtils2.writeBooleanField(value.isUpdate, booleanAdapter, writer, "advertis_page")
    stringAdapter.toJson(writer, value.page)
    writer.name("show_book_num")
    intAdapter.toJson(writer, value.showBookNum)
    writer.endObject()
  }
}
