/*
 * Converts BookFreeInfoModel to and from JSON with Moshi. fromJson records in mask0 which of the
 * three keys appeared. When all three did, it calls the constructor directly. Otherwise it uses
 * Kotlin's default-argument constructor, found by reflection and cached in constructorRef, to fill
 * in defaults. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class BookFreeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookFreeInfoModel>() {
    @Volatile
    private var constructorRef: Constructor<BookFreeInfoModel>? = null

    private val options: JsonReader.Options =
            JsonReader.Options.of("free_status", "end_time", "prompt")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "freeStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "endTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "prompt")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(BookFreeInfoModel)")
    }

    /**
     * A JSON null for any key throws even though each property has a default. Only an absent key
     * yields the default.
     */
    override fun fromJson(reader: JsonReader): BookFreeInfoModel {
        // Placeholder values for the primitive slots. When a key is absent, its mask bit stays set
        // and the constructor replaces them.
        var freeStatus: Int = 0
        var endTime: Long = 0
        var prompt: String? = null
        // a set bit tells the synthetic constructor to use that parameter's default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    freeStatus =
                            intAdapter.fromJson(reader)
                                    ?: throw JsonExceptions.unexpectedNull("freeStatus",
                                            "free_status", reader)
                    // Bits follow parameter order: freeStatus 1, endTime 2, prompt 4.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    endTime =
                            longAdapter.fromJson(reader)
                                    ?: throw JsonExceptions.unexpectedNull("endTime", "end_time",
                                            reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    prompt = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("prompt", "prompt", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with the three low bits cleared, so every key was read and the cast of prompt
        // cannot fail. Example: only free_status present gives mask0 -2, so endTime takes 0 and
        // prompt takes its default.
        return if (mask0 == -8) {
            BookFreeInfoModel(freeStatus, endTime, prompt as String)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<BookFreeInfoModel> =
                    this.constructorRef ?: BookFreeInfoModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            String::class.java, Int::class.javaPrimitiveType,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // prompt may be null here. The constructor ignores it when bit 4 is set.
            localConstructor.newInstance(freeStatus, endTime, prompt, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookFreeInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("free_status")
        intAdapter.toJson(writer, value_.freeStatus)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.prompt)
        writer.endObject()
    }
}
