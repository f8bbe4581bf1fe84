/*
 * Converts DiscountReductionInfoModel to and from JSON, reading three integer totals through one
 * Int adapter and the data array through a list adapter for DiscountReductionInfoDetailModel
 * elements. fromJson clears a mask bit for each key found. It builds the object directly when all
 * four keys were present, and otherwise goes through a cached reflective constructor that fills in
 * defaults, so a missing data key yields an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import reflectutil.TypesHelper
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class DiscountReductionInfoModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiscountReductionInfoModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total_reduction_coin",
      "total_reduction_chapter", "total", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalReductionCoin")

  /**
   * Built from the parameterized type List<DiscountReductionInfoDetailModel>, so each array
   * element is read and written through the adapter Moshi resolves for that element type.
   */
  private val listOfDiscountReductionInfoDetailModelAdapter:
      JsonAdapter<List<DiscountReductionInfoDetailModel>> =
      moshi.adapter(TypesHelper.newParameterizedType(List::class.java,
      DiscountReductionInfoDetailModel::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<DiscountReductionInfoModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DiscountReductionInfoModel)"

  override fun fromJson(reader: JsonReader): DiscountReductionInfoModel {
    var totalReductionCoin: Int? = 0
    var totalReductionChapter: Int? = 0
    var total: Int? = 0
    var data: List<DiscountReductionInfoDetailModel>? = null
    // Bits 0 to 3 follow the options order; a set bit means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalReductionCoin = intAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("totalReductionCoin", "total_reduction_coin", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          totalReductionChapter = intAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("totalReductionChapter", "total_reduction_chapter", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          total = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("total", "total",
              reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          // A JSON null for data is rejected rather than becoming an empty list.
          data = listOfDiscountReductionInfoDetailModelAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared; a payload lacking only data gives -8, so the reflective
    // path substitutes the empty-list default.
    if (mask0 == -16) {
      // All parameters were read, no reflection needed
      return DiscountReductionInfoModel(
        totalReductionCoin = totalReductionCoin!!,
        totalReductionChapter = totalReductionChapter!!,
        total = total!!,
        data = data!!
      )
    }
    // The List parameter is looked up by its raw class because generic arguments are erased at
    // runtime; the trailing Int is the mask.
    val localConstructor: Constructor<DiscountReductionInfoModel> = this.constructorRef ?:
        DiscountReductionInfoModel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
        Int::class.java, List::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        totalReductionCoin,
        totalReductionChapter,
        total,
        data,
        mask0,
        null
    )
  }

  /**
   * Every key is written each time, with the data list passed through the list adapter.
   */
  override fun toJson(writer: JsonWriter, `value_`: DiscountReductionInfoModel?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total_reduction_coin")
    intAdapter.toJson(writer, value_.totalReductionCoin)
    writer.name("total_reduction_chapter")
    intAdapter.toJson(writer, value_.totalReductionChapter)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("data")
    listOfDiscountReductionInfoDetailModelAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
