/*
 * Converts DiscountRankModel to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson matches keys against a fixed options table and records each key found by clearing one
 * mask bit. It builds the model directly when all six keys appeared, and otherwise through a
 * cached reflective constructor that fills in defaults. toJson writes all six keys in one fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class DiscountRankModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscountRankModel>() {
  /**
   * Index order here is the case order in fromJson and the bit order in mask0, so adding or moving
   * a key must change all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin",
      "reduction_chapter", "date", "user_id", "site_id", "user_nick")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reductionCoin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * Cached reflective constructor; concurrent first calls may each look it up, and whichever is
   * stored is reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<DiscountRankModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DiscountRankModel)"

  override fun fromJson(reader: JsonReader): DiscountRankModel {
    var reductionCoin: Int? = 0
    var reductionChapter: Int? = 0
    var date: String? = null
    var userId: Int? = 0
    var siteId: Int? = 0
    var userNick: String? = null
    // Bit n set means the property at options index n was not seen; it starts with all bits set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here instead of taking the default; a repeated key simply
          // overwrites the earlier value.
          reductionCoin = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reductionCoin",
              "reduction_coin", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          reductionChapter = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reductionChapter",
              "reduction_chapter", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          date = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("date", "date",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          userId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          siteId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("siteId", "site_id",
              reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          userNick = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userNick",
              "user_nick", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their value, so extra fields do not fail
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, meaning every key was present; with only
    // reduction_coin and date present, mask0 is -6 and the reflective path runs.
    if (mask0 == -64) {
      // All parameters were read, no reflection needed
      return DiscountRankModel(
        reductionCoin = reductionCoin!!,
        reductionChapter = reductionChapter!!,
        date = date!!,
        userId = userId!!,
        siteId = siteId!!,
        userNick = userNick!!
      )
    }
    // Parameters are the six properties, the Int mask and a marker type; Kotlin uses the default
    // for each property whose bit is still set, so the placeholder 0 or null values are ignored.
    val localConstructor: Constructor<DiscountRankModel> = this.constructorRef ?:
        DiscountRankModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
        String::class.java, Int::class.java, Int::class.java, String::class.java, Int::class.java,
        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        reductionCoin,
        reductionChapter,
        date,
        userId,
        siteId,
        userNick,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, `value_`: DiscountRankModel?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reduction_coin")
    intAdapter.toJson(writer, value_.reductionCoin)
    writer.name("reduction_chapter")
    intAdapter.toJson(writer, value_.reductionChapter)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("user_id")
    intAdapter.toJson(writer, value_.userId)
    writer.name("site_id")
    intAdapter.toJson(writer, value_.siteId)
    writer.name("user_nick")
    stringAdapter.toJson(writer, value_.userNick)
    writer.endObject()
  }
}
