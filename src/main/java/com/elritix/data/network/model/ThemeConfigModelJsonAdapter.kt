/*
 * Converts ThemeConfigModel to and from JSON, letting absent keys fall back to the data class
 * defaults. fromJson reads keys into nullable locals and clears one mask bit for each property it
 * sees. After endObject, the mask chooses between the ordinary constructor, used when all five
 * keys appeared, and Kotlin's synthetic defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all five keys for any non-null value, so its output reads back
 * through the direct path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class ThemeConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeConfigModel>() {

    @Volatile
    private var constructorRef: Constructor<ThemeConfigModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "background_type",
        "start_time",
        "end_time",
        "image_url"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    /**
     * One adapter serves both Long fields, start_time and end_time; the third argument only names
     * the property in Moshi's error messages.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): ThemeConfigModel {
        reader.beginObject()
        var title: String? = null
        // These seeds do not reach the model: when a key is missing its mask bit stays set, and
        // the defaults constructor substitutes the class default instead.
        var type: Int? = 0
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // Starts with every bit set, meaning use the default for every parameter; bit i is cleared
        // when key i of options is read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is rejected even though title has a default; only a missing
                    // key gets the default.
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    type =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "type",
                            "background_type",
                            reader
                        )
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    startTime =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "startTime",
                            "start_time",
                            reader
                        )
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    endTime =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "endTime",
                            "end_time",
                            reader
                        )
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    image =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "image",
                            "image_url",
                            reader
                        )
                    mask = mask and (1 shl 4).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, so this holds only when all five keys
        // were read. Example: reading only title and background_type gives 0xfffffffc, with bits 2
        // to 4 still set, so the else branch runs and start_time, end_time and image_url take
        // their defaults.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ThemeConfigModel(
                title = title as String,
                type = type as Int,
                startTime = startTime as Long,
                endTime = endTime as Long,
                image = image as String
            )
        } else {
            // The looked-up signature is the five properties, then the Int mask, then the marker
            // type, matching how Kotlin compiles a constructor with default arguments; the marker
            // argument is passed as null.
            @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
            val localConstructor: Constructor<ThemeConfigModel> =
                this.constructorRef ?: ThemeConfigModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                type,
                startTime,
                endTime,
                image,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ThemeConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("background_type")
        intAdapter.toJson(writer, value.type)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ThemeConfigModel").append(')')
    }
}
