/*
 * Converts AdPageConfigModel to and from JSON with Moshi. fromJson reads the three keys by index
 * and clears one mask bit for each key found. When all three arrived it calls the constructor
 * directly; otherwise a cached reflective defaults constructor fills the missing ones with 0, 2 or
 * 3. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class AdPageConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdPageConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ad_num", "mandatory_num",
            "mandatory_long")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "adPageNum")

    @Volatile
    private var constructorRef: Constructor<AdPageConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdPageConfigModel {
        // All three start at 0 even though two defaults are 2 and 3. A present key overwrites its
        // zero, and an absent key's set bit makes the constructor use the default, so these zeros
        // never reach the object.
        var adPageNum: Int? = 0
        var adStayInterval: Int? = 0
        var adStayTime: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys overwrite earlier values. A JSON null for any key throws instead of
            // falling back to the default.
            when (reader.selectName(options)) {
                0 -> {
                    adPageNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("adPageNum",
                            "ad_num", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    adStayInterval = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "adStayInterval", "mandatory_num", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    adStayTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "adStayTime", "mandatory_long", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0 to 2 were all cleared. Example: {"ad_num":5} leaves 0xfffffffe,
        // so the reflective path builds adPageNum 5, adStayInterval 2 and adStayTime 3.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AdPageConfigModel(
                adPageNum ?: 0,
                adStayInterval ?: 2,
                adStayTime ?: 3)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<AdPageConfigModel> = this.constructorRef ?:
            AdPageConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which of the three values to replace; the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                adPageNum,
                adStayInterval,
                adStayTime,
                mask0,
                null)
        }
    }

    /**
     * Writes all three keys, defaults included; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: AdPageConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_num")
        intAdapter.toJson(writer, value_.adPageNum)
        writer.name("mandatory_num")
        intAdapter.toJson(writer, value_.adStayInterval)
        writer.name("mandatory_long")
        intAdapter.toJson(writer, value_.adStayTime)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdPageConfigModel").append(')')
    }
}
