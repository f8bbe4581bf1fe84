/*
 * Maps Recommend2Model to and from a JSON object whose keys name, data, type, limit_time and
 * pos_id feed its five properties. One Int adapter serves both type and pos_id, and the book list
 * goes through a Moshi adapter for a List of RecommendBookModel. fromJson clears one mask bit per
 * key it reads. It uses the primary constructor when all five keys arrived; otherwise it uses a
 * constructor found by reflection and cached in constructorRef, which substitutes the declared
 * defaults such as an empty list or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import typesupport.TypeFactory

internal class Recommend2ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend2Model>() {
    @Volatile
    private var constructorRef: Constructor<Recommend2Model>? = null

    /**
     * Position here fixes the when branch numbers in fromJson, so inserting or reordering a key
     * means renumbering those branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
        "limit_time", "pos_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
            moshi.adapter(TypeFactory.parameterizedType(List::class.java, RecommendBookModel::class.java),
        emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "limitTime")

    /**
     * 37 is the exact length of the result: 21 prefix characters, 15 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("Recommend2Model").append(')') }

    override fun fromJson(reader: JsonReader): Recommend2Model {
        var name: String? = null
        var data: List<RecommendBookModel>? = null
        // Primitive Int and Long slots begin at zero because the reflective constructor cannot
        // take null for them; the mask decides whether these values or the defaults are kept.
        var type: Int? = 0
        var limitTime: Long? = 0L
        var postId: Int? = 0
        // Set bits mark constructor parameters that fall back to their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name",
                            reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // A book list that is JSON null throws here; an empty array is accepted and
                    // clears the bit like any other value.
                    data = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "data_", "data", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type",
                            reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    limitTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("limitTime",
                            "limit_time", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    postId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("postId", "pos_id",
                            reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 less bits 0x1 through 0x10 is -32; a body with only name and data leaves the mask at
        // -4, so type, limitTime and postId fall back to 0.
        if (mask == -32) {
            return Recommend2Model(
                name = name as String,
                data = data as List<RecommendBookModel>,
                type = type as Int,
                limitTime = limitTime as Long,
                postId = postId as Int
            )
        }
        // Some values are missing; the synthetic constructor applies their defaults.
        val localConstructor: Constructor<Recommend2Model> = this.constructorRef
            ?: Recommend2Model::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(name, data, type, limitTime, postId, mask, null)
    }

    /**
     * Every property is written, defaults included, in the same key order that the options table
     * reads.
     */
    override fun toJson(writer: JsonWriter, value_: Recommend2Model?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("data")
        listOfRecommendBookModelAdapter.toJson(writer, value_.data)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("limit_time")
        longAdapter.toJson(writer, value_.limitTime)
        writer.name("pos_id")
        intAdapter.toJson(writer, value_.postId)
        writer.endObject()
    }
}
