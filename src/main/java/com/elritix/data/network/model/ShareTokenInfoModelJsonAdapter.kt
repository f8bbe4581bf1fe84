/*
 * Converts ShareTokenInfoModel to and from a JSON object whose only key is "url", using Moshi's
 * String adapter. fromJson records in the bit mask mask0 whether "url" was read. If it was,
 * fromJson calls the model's one-argument constructor. If not, it passes the mask to a constructor
 * found by reflection and cached in constructorRef. toJson always writes the "url" key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import jsonsupport.JsonExceptions

class ShareTokenInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShareTokenInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<ShareTokenInfoModel>? = null

    /**
     * Capacity 41 is the exact length: 21 characters of "GeneratedJsonAdapter(", 19 of the class
     * name and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShareTokenInfoModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShareTokenInfoModel {
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                    // Clearing bit 0 marks url as read, so mask0 goes from -1 to 0xfffffffe (-2).
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only after url was given a non-null value, so url!! cannot
        // fail here.
        return if (mask0 == 0xfffffffe.toInt()) {
            ShareTokenInfoModel(url!!)
        } else {
            // This branch runs when "url" never appeared, leaving url null and bit 0 set. The
            // (String, int, DefaultConstructorMarker) constructor is looked up once, then reused
            // from constructorRef.
            val localConstructor = constructorRef
                ?: ShareTokenInfoModel::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
            localConstructor.newInstance(url, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareTokenInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
