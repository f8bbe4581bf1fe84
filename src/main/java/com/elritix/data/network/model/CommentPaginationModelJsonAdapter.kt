/*
 * Converts CommentPaginationModel between JSON and objects for one element type T, which is given
 * as the single entry of types. fromJson reads the six known names in any order into locals seeded
 * with the model's defaults, then builds the model. toJson writes all six names in a fixed order.
 * The per-field adapters are created once from moshi when the adapter is built, and both
 * directions reuse them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import typeutil.ParameterizedTypes

import java.lang.reflect.Type

import com.squareup.moshi.internal.Util

class CommentPaginationModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>,
) : JsonAdapter<CommentPaginationModel<T?>>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CommentPaginationModel<T?> {
        // Locals start at the model defaults, so a name absent from the JSON keeps its default:
        // for {"comment_info":{}}, data stays empty, total is 0, next and allTotal are 0 and
        // nextToken is null.
        var data: List<T?> = emptyList()
        var total: Int = 0
        var next: Int? = 0
        var allTotal: Int? = 0
        var nextToken: String? = null
        var commentInfo: T? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched name within options, so these branch
            // numbers must stay in the same order as the names listed there.
            when (reader.selectName(options)) {
                0 -> data = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                // Only next, allTotal and nextToken accept an explicit JSON null; a null for data,
                // total or comment_info throws instead.
                2 -> next = nullableIntAdapter.fromJson(reader)
                3 -> allTotal = nullableIntAdapter.fromJson(reader)
                4 -> nextToken = nullableStringAdapter.fromJson(reader)
                5 -> commentInfo = tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentInfo", "comment_info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentPaginationModel<T?>(
            data = data,
            total = total,
            next = next,
            allTotal = allTotal,
            nextToken = nextToken,
            commentInfo = commentInfo ?: throw Util.missingProperty("commentInfo", "comment_info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentPaginationModel<T?>?): Unit {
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
        writer.name("comment_info")
        tNullableAnyAdapter.toJson(writer, value.commentInfo)
        writer.endObject()
    }

    /**
     * Declared before the adapter fields because property initializers and init blocks run in
     * source order; the size check must run before types[0] is indexed below.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset", "all_total", "next_id", "comment_info")

    @Suppress("UNCHECKED_CAST")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T?>> = moshi.adapter<Any?>(ParameterizedTypes.newParameterizedType(List::class.java, types[0]), emptySet(), "data") as JsonAdapter<List<T?>>

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "total")

    /**
     * Uses the boxed Integer type so next and allTotal can hold null, unlike intAdapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextToken")

    @Suppress("UNCHECKED_CAST")
    private val tNullableAnyAdapter: JsonAdapter<T?> = moshi.adapter<Any?>(types[0], emptySet(), "commentInfo") as JsonAdapter<T?>

    override fun toString(): String {
        return "GeneratedJsonAdapter(CommentPaginationModel)"
    }
}
