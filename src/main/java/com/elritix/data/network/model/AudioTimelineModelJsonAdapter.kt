/*
 * Reads and writes AudioTimelineModel as a JSON object with a single "timeLines" integer array,
 * using Moshi's IntArray adapter for the value. fromJson records in a bit mask whether the key was
 * seen. When it was, the public constructor runs directly. When it was absent, the Kotlin
 * default-argument constructor is looked up once by reflection, cached in constructorRef, and
 * given the mask so the model's default fills the gap. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class AudioTimelineModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioTimelineModel>() {
    /**
     * Option index 0 is "timeLines"; selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeLines")

    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "timeLines")

    /**
     * Filled after the first reflective lookup; concurrent first calls may each look it up, and
     * whichever result is stored is reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AudioTimelineModel>? = null

    /**
     * Capacity 40 equals the built text: 21 characters of prefix, 18 of name and one closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AudioTimelineModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AudioTimelineModel {
        var timeLines: IntArray? = null
        // A set bit 0 means timeLines has not been read; clearing it turns -1 into -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null is rejected here instead of being treated like a
                    // missing key.
                    timeLines = this.intArrayAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "timeLines",
                        "timeLines",
                        reader
                    )
                    mask0 = mask0 and -2
                }

                -1 -> {
                    // Unknown keys and their values are discarded, so extra payload fields don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read, so timeLines is non-null and the !! cannot fail.
        if (mask0 == -2) {
            return AudioTimelineModel(
                timeLines!!
            )
        } else {
            val localConstructor: Constructor<AudioTimelineModel> =
                this.constructorRef ?: AudioTimelineModel::class.java.getDeclaredConstructor(
                    IntArray::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Here mask0 is still -1 and timeLines is null; the set bit tells the constructor to
            // use its default for that parameter, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                timeLines,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AudioTimelineModel?) {
        // Null models are refused; callers must wrap the adapter with nullSafe() to write JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeLines")
        this.intArrayAdapter.toJson(writer, value_.timeLines)
        writer.endObject()
    }
}
