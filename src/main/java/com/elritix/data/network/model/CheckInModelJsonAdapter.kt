/*
 * Moshi adapter for CheckInModel that matches the keys premium, lottery_list and double by index
 * and rejects explicit nulls. It records the keys that appeared in a three-bit mask. A complete
 * object is built with the constructor directly. A partial object goes through the cached
 * reflective defaults constructor, so that CheckInModel's declared defaults of 0, an empty
 * IntArray and false fill the gaps. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class CheckInModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckInModel>() {
    /**
     * The order fixes the indices 0, 1 and 2 that the when branches and mask bits use.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "premium",
        "lottery_list",
        "double"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "premium"
    )

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(
        IntArray::class.java,
        emptySet(),
        "list"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "double"
    )

    @Volatile
    private var constructorRef: Constructor<CheckInModel>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckInModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckInModel {
        var mask0 = -1
        var premium: Int? = 0
        // Starts as null rather than an empty array; if lottery_list is absent, the null goes to
        // the defaults constructor, which substitutes IntArray(0) because bit 1 stays set.
        var list: IntArray? = null
        var double: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonExceptions.unexpectedNull(
                            "premium",
                            "premium",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    // A present lottery_list with a null value fails here rather than becoming an
                    // empty array.
                    list = intArrayAdapter.fromJson(reader)
                    if (list == null) {
                        throw JsonExceptions.unexpectedNull(
                            "list",
                            "lottery_list",
                            reader
                        )
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    double = booleanAdapter.fromJson(reader)
                    if (double == null) {
                        throw JsonExceptions.unexpectedNull("double", "double", reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, reached only when all three keys appeared.
        // For {"premium":5} the mask is 0xfffffffe, so the defaults constructor fills list with an
        // empty IntArray and double with false.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckInModel(
                premium!!,
                list as IntArray,
                double!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CheckInModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, IntArray::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, JsonExceptions.defaultConstructorMarker).also {
                // The lookup matches the three field types plus the Int mask and the marker; it is
                // stored so later partial objects reuse it.
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                premium,
                list,
                double,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null model throws; otherwise lottery_list is written through intArrayAdapter as a JSON
     * array alongside the other two keys.
     */
    override fun toJson(writer: JsonWriter, value: CheckInModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("lottery_list")
        intArrayAdapter.toJson(writer, value.list)
        writer.name("double")
        booleanAdapter.toJson(writer, value.double)
        writer.endObject()
    }
}
