/*
 * Converts AnswerModel to and from JSON with Moshi, one key at a time. fromJson records each value
 * it meets and clears one mask bit per known key. The mask then chooses between the plain
 * constructor and the Kotlin constructor that fills in defaults, which is found once by reflection
 * and cached. toJson writes all four keys in a fixed order through the same string and int
 * adapters.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnswerModelJsonAdapter(moshi: Moshi) : JsonAdapter<AnswerModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "type", "TTL", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<AnswerModel>? = null


    override fun toString(): String {
        return "GeneratedJsonAdapter(AnswerModel)"
    }

    override fun fromJson(reader: JsonReader): AnswerModel {
        var name: String? = null
        // These zero placeholders reach the constructor only when their mask bit is still set, and
        // there the defaults constructor replaces them.
        var type: Int? = 0
        var ttl: Int? = 0
        var data: String? = null
        // All bits start set. Each key read clears its own bit, so a bit still set marks a
        // parameter that needs its default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    ttl = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "TTL",
                        "TTL",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // This equals ~0xf only when bits 0 to 3 were all cleared, meaning every key was present.
        // For example, if only name and data are present the mask is left at ~9, so type and TTL
        // come out as -1 and 0.
        if (mask == 0xf.inv()) {
            return AnswerModel(name as String, type!!, ttl!!, data as String)
        } else {
            // The constructor is cached after the first lookup. The extra Int takes the mask, and
            // the marker type ends the signature of the defaults constructor.
            val localConstructor: Constructor<AnswerModel> = this.constructorRef ?: AnswerModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.java,
                Int::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                name,
                type,
                ttl,
                data,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws, so callers that need to write nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AnswerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("type")
            this.intAdapter.toJson(writer, value.type)
            writer.name("TTL")
            this.intAdapter.toJson(writer, value.TTL)
            writer.name("data")
            this.stringAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }

}
