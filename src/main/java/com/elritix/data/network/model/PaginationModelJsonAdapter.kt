/*
 * Converts JSON objects to PaginationModel<T> and back with Moshi, for exactly one type argument
 * T. The constructor builds one sub-adapter per field type from the given Moshi instance. fromJson
 * matches each key against the options table by index, hands the value to the matching adapter,
 * and records which fields were seen in a bit mask. toJson writes the seven keys in a fixed order
 * with the same adapters. The reflective constructor cached across calls is the only state kept
 * between uses.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import typeutil.ParameterizedTypes

import java.lang.reflect.Constructor
import java.lang.reflect.Type

import jsonutil.JsonUtil

import app.support.StaticHelpers

public class PaginationModelJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<PaginationModel<T>>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for data to 6 for
   * tag_list; selectName returns -1 for any other key.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "total", "next_offset", "all_total", "next_id", "class_list", "tag_list")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

  private val intAdapter: JsonAdapter<Int>

  /**
   * Shared by next_offset and all_total, which are both read and written as Int? values.
   */
  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableStringAdapter: JsonAdapter<String?>

  private val listOfClassItemModelAdapter: JsonAdapter<List<ClassItemModel>>

  private val listOfSearchTagItemModelAdapter: JsonAdapter<List<SearchTagItemModel>>

  init {
    // Only one type argument is accepted because the data list adapter is built from types[0]; any
    // other count throws IllegalArgumentException.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
        "but received ${types.size}"
     }
    val type1 = ParameterizedTypes.newParameterizedType(List::class.java, types[0])
    val emptySet = emptySet<Annotation>()
    this.listOfTNullableAnyAdapter = moshi.adapter(type1, emptySet, "data")
    this.intAdapter = moshi.adapter(Int::class.java, emptySet, "total")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet, "next")
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet, "nextToken")
    val type2 = ParameterizedTypes.newParameterizedType(List::class.java, ClassItemModel::class.java)
    this.listOfClassItemModelAdapter = moshi.adapter(type2, emptySet, "classList")
    val type3 = ParameterizedTypes.newParameterizedType(List::class.java, SearchTagItemModel::class.java)
    this.listOfSearchTagItemModelAdapter = moshi.adapter(type3, emptySet, "tagList")
  }

  @Volatile
  private var constructorRef: Constructor<PaginationModel<T>>? = null

  override fun fromJson(reader: JsonReader): PaginationModel<T> {
    var data: List<T>? = null
    // Begins the object; the total starts out as 0
    var total: Int? = StaticHelpers.getIntegerChecked(reader, "reader", 0)
    var next: Int? = null
    var allTotal: Int? = null
    var nextToken: String? = null
    var classList: List<ClassItemModel>? = null
    var tagList: List<SearchTagItemModel>? = null
    // Each of the seven fields owns one bit, which is cleared when its key is read: bit 0 for data
    // through bit 6 for tag_list.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys have both their name and value consumed, so the reader stays on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = listOfTNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
          if (data == null) {
          // A JSON null for a non-null list fails here instead of reaching the constructor.
          throw JsonUtil.unexpectedNull("data_", "data", reader)
        }

        }
        1 -> {
          total = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
          if (total == null) {
            throw JsonUtil.unexpectedNull("total", "total", reader)
          }

        }
        2 -> {
          next = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
          // This condition is ignored as a target type has a nullable type parameter.
        }
        3 -> {
          allTotal = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
          // This condition is ignored as a target type has a nullable type parameter.
        }
        4 -> {
          nextToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
          // This condition is ignored as a target type has a nullable type parameter.
        }
        5 -> {
          classList = listOfClassItemModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
          if (classList == null) {
            throw JsonUtil.unexpectedNull("classList", "class_list", reader)
          }

        }
        6 -> {
          tagList = listOfSearchTagItemModelAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
          if (tagList == null) {
            throw JsonUtil.unexpectedNull("tagList", "tag_list", reader)
          }

        }
        else -> Unit
      }
    }
    reader.endObject()
    // When all seven keys are present, only bits 0–6 are clear, which gives 0xffffff80, and the
    // plain constructor runs. For example, if only data and total are read, the mask is
    // 0xfffffffc, so the defaults constructor fills in the rest.
    return if (mask0 == 0xffffff80.toInt()) {
      // All parameters with reflection-readable defaults are present.
      @Suppress("UNCHECKED_CAST")
      PaginationModel<T>(
        data!!,
        total!!,
        next,
        allTotal,
        nextToken,
        classList!!,
        tagList!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          (PaginationModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<PaginationModel<T>>).also {
            this.constructorRef = it
          }
      // The mask lets the synthetic constructor use declared defaults for every field whose bit is
      // still set; the trailing null fills the marker parameter.
      localConstructor.newInstance(
        data,
        total,
        next,
        allTotal,
        nextToken,
        classList,
        tagList,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("total")
    // Writes the total, then the name of the next field
    StaticHelpers.writeValueAndString(value.total, intAdapter, writer, "next_offset")
    // The helper above has already written the next_offset name, so only the value follows.
    nullableIntAdapter.toJson(writer, value.next)
    writer.name("all_total")
    nullableIntAdapter.toJson(writer, value.allTotal)
    writer.name("next_id")
    nullableStringAdapter.toJson(writer, value.nextToken)
    writer.name("class_list")
    listOfClassItemModelAdapter.toJson(writer, value.classList)
    writer.name("tag_list")
    listOfSearchTagItemModelAdapter.toJson(writer, value.tagList)
    writer.endObject()
  }

  override fun toString(): String = StaticHelpers.buildString(37, "GeneratedJsonAdapter(PaginationModel)")
}
