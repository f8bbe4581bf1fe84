/*
 * Reads and writes DiscountReductionInfoDetailModel as a two-key JSON object, with both values
 * going through one Int adapter. fromJson tracks which keys appeared in a bit mask. It calls the
 * constructor directly when both keys appeared, and when a key is missing it uses a cached
 * reflective constructor that supplies the defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class DiscountReductionInfoDetailModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscountReductionInfoDetailModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reduction_coin", "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reductionCoin")

  @Volatile
  private var constructorRef: Constructor<DiscountReductionInfoDetailModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DiscountReductionInfoDetailModel)"

  override fun fromJson(reader: JsonReader): DiscountReductionInfoDetailModel {
    var reductionCoin: Int? = 0
    var date: Int? = 0
    // Bit 0 stands for reduction_coin and bit 1 for date; a set bit means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reductionCoin = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reductionCoin",
              "reduction_coin", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // Unlike DiscountRankModel, date is read as an Int here.
          date = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("date", "date", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both bits were cleared; if only reduction_coin arrives, mask0 is -2 and date falls
    // back to 0 through the reflective constructor.
    if (mask0 == -4) {
      // All parameters were read, no reflection needed
      return DiscountReductionInfoDetailModel(
        reductionCoin = reductionCoin!!,
        date = date!!
      )
    }
    // The signature is the two Int properties, the Int mask and the marker type, matching the
    // arguments passed below.
    val localConstructor: Constructor<DiscountReductionInfoDetailModel> = this.constructorRef ?:
        DiscountReductionInfoDetailModel::class.java.getDeclaredConstructor(Int::class.java,
        Int::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        reductionCoin,
        date,
        mask0,
        null
    )
  }

  /**
   * Both keys are always written, including default zeros.
   */
  override fun toJson(writer: JsonWriter, `value_`: DiscountReductionInfoDetailModel?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reduction_coin")
    intAdapter.toJson(writer, value_.reductionCoin)
    writer.name("date")
    intAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
