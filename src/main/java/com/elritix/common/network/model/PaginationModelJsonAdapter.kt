/*
 * Converts PaginationModel<T> to and from JSON with Moshi. It builds a List<T> adapter from the
 * single type argument it is given, plus adapters for the integer, string and KolInfoModel fields.
 * fromJson records in a bit mask which of the six keys appeared and uses the primary constructor
 * only when all six did; otherwise it uses a cached reflective defaults constructor. toJson writes
 * all six keys in a fixed order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PaginationModel<T>>() {

    /**
     * Exactly one Type is accepted, the argument for T; types[0] becomes the element type of the
     * list adapter below.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The indices 0 to 5 from selectName follow this order and match the mask bits 0x1 to 0x20.
     */
    private val options = JsonReader.Options.of("data", "total", "next_offset", "next_id", "all_total", "kol_info")

    private val listOfTNullableAnyAdapter = moshi.adapter<List<T>>(TypesHelper.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "next")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextToken")

    private val nullableKolInfoModelAdapter: JsonAdapter<KolInfoModel?> = moshi.adapter(KolInfoModel::class.java, emptySet(), "kolInfo")

    /**
     * The constructor is stored after the first reflective lookup in fromJson and reused by later
     * calls.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null

    override fun fromJson(reader: JsonReader): PaginationModel<T>? {
        // For an absent key the bit stays set and the declared default wins over these starting
        // values, so a missing data becomes emptyList() and a missing next_offset becomes 0.
        var data: List<T>? = null
        var total: Int? = 0
        var next: Int? = null
        var nextToken: String? = null
        var allTotal: Int? = null
        var kolInfo: KolInfoModel? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null result aborts parsing with the exception from
                    // JsonExceptions.missingProperty rather than falling back to emptyList().
                    data = listOfTNullableAnyAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("data_", "data", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("total", "total", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // Unlike data and total, a JSON null here is stored and still clears bit 0x4,
                    // so {"next_offset": null} yields next = null rather than the default 0;
                    // next_id, all_total and kol_info behave the same way.
                    next = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    nextToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    allTotal = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    kolInfo = nullableKolInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // Example: with only data and total present the mask is -1 & ~0x3 = 0xfffffffc, and bits
        // 0x4 to 0x20 stay set, so next and allTotal get 0 and nextToken and kolInfo get null from
        // their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            PaginationModel(
                data as List<T>,
                total!!,
                next,
                nextToken,
                allTotal,
                kolInfo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaginationModel<T>> = this.constructorRef ?:
                (PaginationModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, KolInfoModel::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<PaginationModel<T>>).also { this.constructorRef = it }
            // The arguments follow the parameter types given to getDeclaredConstructor: six
            // fields, then the Int mask, then null for the marker. The cast to PaginationModel<T>
            // is unchecked because the class lookup is raw.
            return localConstructor.newInstance(
                data,
                total,
                next,
                nextToken,
                allTotal,
                kolInfo,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaginationModel<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)
        writer.name("next_offset")
        nullableIntAdapter.toJson(writer, value_.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value_.nextToken)
        writer.name("all_total")
        nullableIntAdapter.toJson(writer, value_.allTotal)
        writer.name("kol_info")
        nullableKolInfoModelAdapter.toJson(writer, value_.kolInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaginationModel)"
    }
}
