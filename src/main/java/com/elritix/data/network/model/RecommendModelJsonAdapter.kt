/*
 * Maps RecommendModel to and from a JSON object with the keys name, data, type, limit_time and
 * pos_id. fromJson clears one bit of mask0 for each key read. A complete object goes straight to
 * the constructor. An incomplete one goes through the cached Kotlin defaults constructor, which
 * fills in the declared defaults for the keys that were absent. toJson writes every property back
 * under the same keys, so a value read and written again keeps its shape.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendModel>() {
    /**
     * Filled lazily by the first incomplete read and shared by later calls; the field is volatile
     * so other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RecommendModel>? = null

    /**
     * Each key's position here is the index selectName returns, and it must match the branch and
     * bit used below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "data", "type", "limit_time", "pos_id"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Built from the parameterized type List<BookModel>, so each element is decoded by whatever
     * adapter Moshi has for BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BookModel::class.java),
            emptySet(), "data"
        )

    /**
     * Serves type, limit_time and pos_id alike; the name argument only identifies the first of
     * them.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    override fun fromJson(reader: JsonReader): RecommendModel {
        var _name: String? = null
        var _data: List<BookModel>? = null
        var _type = 0
        var _limitTime = 0
        var _postId = 0
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Every branch rejects a JSON null because no property here is nullable. A missing
                // key is different: it keeps its bit set and later gets the constructor default.
                0 -> {
                    _name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    _data = listOfBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    _type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    _limitTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limitTime", "limit_time", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    _postId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("postId", "pos_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means bits 0 to 4 are all cleared, so every key was read. The unchecked cast of
        // _data is only reached when the list was read without a null.
        if (mask0 == -32) {
            return RecommendModel(
                name = _name as String,
                data = _data as List<BookModel>,
                type = _type,
                limitTime = _limitTime,
                postId = _postId
            )
        }
        // Some properties are missing: let the defaults constructor fill them in.
        val localConstructor: Constructor<RecommendModel> = this.constructorRef
            ?: RecommendModel::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: an object without data leaves mask0 at -1 with 1, 4, 8 and 0x10 cleared, which
        // is -30. Bit 2 is set, so data becomes emptyList() and the other values are used as read.
        return localConstructor.newInstance(
            _name,
            _data,
            _type,
            _limitTime,
            _postId,
            mask0,
            null
        )
    }

    /**
     * A null value is refused here; nullSafe() is needed to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as options, so the output uses exactly the names
        // fromJson reads.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        intAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type.
     */
    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("RecommendModel").append(")")
        return sb.toString()
    }
}
