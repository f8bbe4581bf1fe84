/*
 * Converts StoreCategoryModel to and from a JSON object. fromJson reads the object in one pass and
 * records in a bit mask which of the four keys arrived. If all four arrived, it calls the
 * constructor directly. Otherwise it reflectively calls a constructor that fills in the declared
 * defaults. toJson always writes all four keys in a fixed order, and the cached constructor is the
 * only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class StoreCategoryModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoreCategoryModel>() {

    /**
     * selectName returns a matched key's position in this list, so this order must match the when
     * branches below; a key not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "target_class_id", "image_url", "class_type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    /**
     * This is looked up only on the first read that lacks some key, then reused. If two threads
     * race, each stores an equal Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<StoreCategoryModel>? = null

    override fun fromJson(reader: JsonReader): StoreCategoryModel {
        var name: String? = null
        var id: String? = null
        var cover: String? = null
        // It starts at 0, not null, because newInstance cannot pass null into the primitive int
        // parameter when class_type is absent.
        var type: Int? = 0
        // Each key read clears its own bit, from bit 0 for name to bit 3 for type; a bit still set
        // means that property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to the default. A repeated key
                    // overwrites the earlier value, and its bit is already clear.
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "target_class_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    cover = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("cover", "image_url", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "class_type", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, with only name and image_url present, bits 1 and 3 stay set, so mask0 is
        // 0xfffffffa and the else branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            return StoreCategoryModel(
                name = name!!,
                id = id!!,
                cover = cover!!,
                type = type!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoreCategoryModel> = this.constructorRef ?:
                StoreCategoryModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Missing strings go in as null, and the constructor swaps in defaults wherever mask0
            // has the matching bit set.
            return localConstructor.newInstance(name,
                id,
                cover,
                type,
                mask0,
                /* DefaultConstructorMarker */ null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreCategoryModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("target_class_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.cover)
        writer.name("class_type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("StoreCategoryModel").append(')')
    }
}
