/*
 * Converts FuelPackageModel to and from a JSON object with the keys expired, desc, daily_receive
 * and status, using one Int adapter and one String adapter taken from the Moshi instance. fromJson
 * reads the object and keeps a bitmask of which keys it saw. If all four were present, it calls
 * the constructor directly. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, so absent keys take the class defaults, and that constructor is looked up once and
 * cached in constructorRef. toJson always writes all four keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class FuelPackageModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FuelPackageModel>() {
    /**
     * The order here fixes the indices selectName returns: 0 expired, 1 desc, 2 daily_receive, 3
     * status, matching the when branches and mask bits below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("expired", "desc", "daily_receive", "status")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter<Int>(Int::class.java, emptySet(), "expired")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "desc")

    @Volatile
    private var constructorRef: Constructor<FuelPackageModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FuelPackageModel)"

    override fun fromJson(reader: JsonReader): FuelPackageModel {
        // The Int slots start at 0 rather than null because the reflected constructor takes
        // primitive ints. When a key is absent, the 0 is ignored, since its mask bit tells the
        // constructor to use the default.
        var expired: Int? = 0
        var desc: String? = null
        var dailyReceive: Int? = 0
        var status: String? = null
        // Bit n is cleared once property n has been read; unread ones take the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null throws instead of falling back to the
                    // default, and a repeated key overwrites the earlier value.
                    expired = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("expired",
                            "expired", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc",
                            "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dailyReceive = intAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("dailyReceive", "daily_receive", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so all four keys were read and the casts below
        // cannot fail.
        if (mask0 == -16) {
            return FuelPackageModel(
                    expired = expired as Int,
                    desc = desc as String,
                    dailyReceive = dailyReceive as Int,
                    status = status as String
            )
        }
        val localConstructor: Constructor<FuelPackageModel> = this.constructorRef
                ?: FuelPackageModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Set bits mark absent properties. For example, with only expired and status present,
        // mask0 is -1 with bits 0 and 3 cleared, which is -10. Bits 1 and 2 stay set, so desc and
        // dailyReceive get their defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(expired, desc, dailyReceive, status, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FuelPackageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expired")
        intAdapter.toJson(writer, value_.expired)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("daily_receive")
        intAdapter.toJson(writer, value_.dailyReceive)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
