/*
 * Converts SearchPaginationModel<T> to and from JSON for Moshi, choosing the item adapter from the
 * single type argument given at construction. The init block resolves one delegate adapter per
 * property type. fromJson matches each key to a branch by its index in options and clears one mask
 * bit per property read. When all seven were read it calls the primary constructor; otherwise it
 * calls the Kotlin defaults constructor, found by reflection and cached, so absent keys take their
 * declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class SearchPaginationModelJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<SearchPaginationModel<T>>() {
  /**
   * Set by the first fromJson call that needs the defaults constructor. Two threads arriving
   * together may both look it up, and the later write replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<SearchPaginationModel<T>>? = null

  /**
   * selectName returns each name's position here, 0 for data through 6 for tag_list, and the
   * branches in fromJson rely on that order, so reordering this list remaps fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset",
      "all_total", "next_id", "class_list", "tag_list")

  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

  private val intAdapter: JsonAdapter<Int>

  private val nullableIntAdapter: JsonAdapter<Int?>

  private val nullableStringAdapter: JsonAdapter<String?>

  private val listOfClassItemModelAdapter: JsonAdapter<List<ClassItemModel>>

  private val listOfSearchTagItemModelAdapter: JsonAdapter<List<SearchTagItemModel>>

  init {
    // Exactly one type argument is needed, the one for T; passing zero or two fails here with
    // IllegalArgumentException.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
            "but received ${types.size}"
    }
    val setOfNoAnnotation = emptySet<Annotation>()
    val listOfTNullableAnyAdapter = TypesHelper.newParameterizedType(List::class.java,
        types[0])
    this.listOfTNullableAnyAdapter = moshi.adapter(listOfTNullableAnyAdapter, setOfNoAnnotation,
        "data")
    this.intAdapter = moshi.adapter(Int::class.java, setOfNoAnnotation, "total")
    this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, setOfNoAnnotation,
        "next")
    this.nullableStringAdapter = moshi.adapter(String::class.java, setOfNoAnnotation, "nextToken")
    val listOfClassItemModelAdapter = TypesHelper.newParameterizedType(List::class.java,
        ClassItemModel::class.java)
    this.listOfClassItemModelAdapter = moshi.adapter(listOfClassItemModelAdapter, setOfNoAnnotation,
        "classList")
    val listOfSearchTagItemModelAdapter = TypesHelper.newParameterizedType(List::class.java,
        SearchTagItemModel::class.java)
    this.listOfSearchTagItemModelAdapter = moshi.adapter(listOfSearchTagItemModelAdapter,
        setOfNoAnnotation, "tagList")
  }

  override fun fromJson(reader: JsonReader): SearchPaginationModel<T> {
    var result0: List<T>? = null
    // result1 starts at 0 rather than null so that, when total is absent, a value can still be
    // passed for the primitive int parameter; its bit stays set, so the declared default is used
    // instead.
    var result1: Int? = 0
    var result2: Int? = null
    var result3: Int? = null
    var result4: String? = null
    var result5: List<ClassItemModel>? = null
    var result6: List<SearchTagItemModel>? = null
    // Bits 0x1 through 0x40 track the seven properties in declaration order, and a set bit means
    // that key was not read; -1 starts with every bit set.
    var mask0 = -1

    reader.beginObject()
    // A repeated key is read again, and the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = listOfTNullableAnyAdapter.fromJson(reader)
          // An explicit JSON null for data, total, class_list or tag_list is rejected here even
          // though each has a default; only an absent key falls back to the default.
          if (result0 == null) {
            throw JsonExceptions.unexpectedNull("data_", "data", reader)
          }

          mask0 = mask0 and (0x1.inv())
        }
        1 -> {
          result1 = intAdapter.fromJson(reader)
          if (result1 == null) {
            throw JsonExceptions.unexpectedNull("total", "total", reader)
          }

          mask0 = mask0 and (0x2.inv())
        }
        2 -> {
          // A JSON null still clears the bit, so next becomes null rather than its default of 0.
          result2 = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and (0x4.inv())
        }
        3 -> {
          result3 = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and (0x8.inv())
        }
        4 -> {
          result4 = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and (0x10.inv())
        }
        5 -> {
          result5 = listOfClassItemModelAdapter.fromJson(reader)
          if (result5 == null) {
            throw JsonExceptions.unexpectedNull("classList", "class_list", reader)
          }

          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          result6 = listOfSearchTagItemModelAdapter.fromJson(reader)
          if (result6 == null) {
            throw JsonExceptions.unexpectedNull("tagList", "tag_list", reader)
          }

          mask0 = mask0 and (0x40.inv())
        }
      }
    }
    reader.endObject()
    // The value is true only when all seven low bits are cleared. For example, JSON with only data
    // and total gives 0x3.inv(), which differs, so the reflective path runs and the other five
    // properties get their defaults.
    if (mask0 == 0x0000_007f.inv().toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SearchPaginationModel<T>(
          result0!!,
          result1!!,
          result2,
          result3,
          result4,
          result5!!,
          result6!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SearchPaginationModel<T>> =
          this.constructorRef ?:
          (SearchPaginationModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SearchPaginationModel<T>>).also {
          this.constructorRef = it
          }
      // The mask tells the defaults constructor which arguments to replace with declared defaults;
      // the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchPaginationModel<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value.data)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.name("next_offset")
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

  /**
   * 43 is the exact final length: 21 characters of prefix, 21 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SearchPaginationModel").append(')')
  }
}
