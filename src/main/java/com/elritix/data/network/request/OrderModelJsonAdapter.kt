/*
 * Converts OrderModel to and from JSON, tracking which of its two defaulted properties were
 * present so that the class defaults apply to the rest. fromJson clears one bit of a mask per key
 * read. When both keys were read, it calls the constructor directly. Otherwise it passes the mask
 * to the defaults-aware constructor, which is found by reflection and cached in constructorRef.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class OrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModel>() {
    @Volatile
    private var constructorRef: Constructor<OrderModel>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("fee", "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "fee")

    override fun fromJson(reader: JsonReader): OrderModel {
        var fee: Int? = 0
        var type: Int? = 0
        // Each bit is cleared when the matching defaulted property was read
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fee = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("fee", "fee", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both fee and type were in the JSON.
        // Example: {"fee":5} leaves mask0 at 0xfffffffe, so bit 1 stays set and type takes its
        // declared default of 0.
        return if (mask0 == 0xfffffffc.toInt()) {
            OrderModel(
                    fee = fee!!,
                    type = type!!
            )
        } else {
            val constructorRef = this.constructorRef ?:
                    OrderModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Arguments are fee, type, the mask whose set bits select defaults, and null for the
            // trailing marker parameter.
            constructorRef.newInstance(fee, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: OrderModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fee")
        intAdapter.toJson(writer, value.fee)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(OrderModel)").toString()
    }
}
