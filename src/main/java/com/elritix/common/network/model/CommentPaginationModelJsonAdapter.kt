/*
 * Converts CommentPaginationModel between JSON and objects for one concrete T, using one Moshi
 * sub-adapter per field type, built once in init. fromJson reads fields in any order and records
 * in a bit mask which defaulted properties were present. It then uses either the plain constructor
 * or Kotlin's default-arguments constructor, which is found by reflection once and cached. toJson
 * writes every field in a fixed order.
 */
package com.elritix.common.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class CommentPaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<CommentPaginationModel<T>>() {

    /**
     * Cached default-arguments constructor. Volatile lets other threads see it once it is set, and
     * a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentPaginationModel<T>>? = null

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total",
      "next_offset", "all_total", "next_id", "comment_info")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

    private val intAdapter: JsonAdapter<Int>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableStringAdapter: JsonAdapter<String?>

    private val tNullableAnyAdapter: JsonAdapter<T>

    init {
        // Moshi passes a generic adapter its type arguments. With exactly one, types[0] is the T
        // used for both the list items and comment_info.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
        val type = TypesHelper.newParameterizedType(List::class.java, types[0])
        val emptySet = emptySet<Annotation>()
        listOfTNullableAnyAdapter = moshi.adapter(type, emptySet,"data")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet,"total")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet,"next")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet,"nextToken")
        tNullableAnyAdapter = moshi.adapter(types[0], emptySet,"commentInfo")
    }

    override fun toString(): String = StaticHelpers.buildString(44, "GeneratedJsonAdapter(CommentPaginationModel)")

    override fun fromJson(reader: JsonReader): CommentPaginationModel<T>? {
        // The helper also begins the JSON object.
        var result_: Int? = StaticHelpers.getIntegerChecked(reader, "reader", 0)

        var result_data: List<T>? = null
        var result_next: Int? = null
        var result_allTotal: Int? = null
        var result_nextToken: String?=null
        var result_commentInfo: T? = null

        // Each property read clears its default bit.
        var mask0 = -1
        // Properties may arrive in any order. A repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    result_data = listOfTNullableAnyAdapter.fromJson(reader)
                    // data has a non-nullable type, so an explicit JSON null is an error rather
                    // than a fallback to the empty-list default.
                    result_data ?: throw JsonExceptions.unexpectedNull("data_",
                        "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    result_ = intAdapter.fromJson(reader)
                    result_ ?: throw JsonExceptions.unexpectedNull("total", "total",
                        reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // An explicit null still clears bit 0x4. So "next_offset": null gives next =
                    // null, while an absent key gives the default 0.
                    result_next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    result_allTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result_nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // comment_info has no default, so it sets no mask bit. A null here throws, and
                    // so does its absence, which is checked after the loop.
                    result_commentInfo = tNullableAnyAdapter.fromJson(reader)
                    result_commentInfo ?: throw JsonExceptions.unexpectedNull("commentInfo",
                        "comment_info", reader)
                }

                -1 -> {
                    // Unknown names are skipped together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means bits 0x1 through 0x10 were all cleared, so all five defaulted fields were
        // present and the ordinary constructor is enough.
        return if (mask0 == -32) {
            CommentPaginationModel(
                data = result_data!!,
                total = result_!!,
                next = result_next,
                allTotal = result_allTotal,
                nextToken = result_nextToken,
                commentInfo = result_commentInfo ?: throw JsonExceptions.missingProperty(
                    "commentInfo", "comment_info", reader)
            )
        } else {
            // Otherwise the synthetic constructor applies the default for each set bit. For
            // example, with only total missing, mask0 is -30 (bit 0x2 still set), so total becomes
            // 0.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentPaginationModel<T>> = this.constructorRef
                ?: (CommentPaginationModel::class.java.getDeclaredConstructor(
                List::class.java, Int::class.javaPrimitiveType,
                Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                Any::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ) as Constructor<CommentPaginationModel<T>>).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only serves to tell the
            // synthetic constructor's signature apart.
            localConstructor.newInstance(
                result_data,
                result_,
                result_next,
                result_allTotal,
                result_nextToken,
                result_commentInfo ?: throw JsonExceptions.missingProperty(
                    "commentInfo", "comment_info", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentPaginationModel<T>?) {
        // Null is rejected instead of written. Callers that need JSON null wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("total")
        StaticHelpers.writeValueAndString(
          value.total,
          intAdapter,
          writer,
          "next_offset"
        )
        nullableIntAdapter.toJson(writer, value.next)
        writer.name("all_total")
        nullableIntAdapter.toJson(writer, value.allTotal)

        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value.nextToken)
        writer.name("comment_info")
        tNullableAnyAdapter.toJson(writer, value.commentInfo)
        writer.endObject()
    }
}
