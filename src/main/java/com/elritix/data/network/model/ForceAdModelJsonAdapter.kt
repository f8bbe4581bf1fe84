/*
 * Reads and writes ForceAdModel as a JSON object whose keys read_min, duration and probability
 * each hold an Int. fromJson looks up each key's index through options and reads the value with
 * one shared Int adapter. It also clears one bit of a mask for every key it sees. If all three
 * keys appeared it calls the plain constructor; otherwise it calls a cached reflective constructor
 * that takes the mask. toJson writes all three keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class ForceAdModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForceAdModel>() {
    /**
     * The index order must match the when branches in fromJson: read_min is 0, duration 1 and
     * probability 2. Any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "read_min",
        "duration",
        "probability",
    )
    /**
     * One adapter serves all three Int properties. A JSON null it returns is turned into an error
     * in fromJson rather than stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "readTime",
    )

    @Volatile
    private var constructorRef: Constructor<ForceAdModel>? = null

    /**
     * Capacity 34 is the exact length: 21 characters of prefix, 12 for the name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ForceAdModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ForceAdModel {
        var readTime: Int? = 0
        var duration: Int? = 0
        var probability: Int? = 0
        // Starts with every bit set, and bits 0, 1 and 2 are cleared as read_min, duration and
        // probability are read. If a key repeats, it is read again and the last value wins.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    readTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "readTime",
                        "read_min",
                        reader,
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    duration = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "duration",
                        "duration",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    probability = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "probability",
                        "probability",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown keys are dropped together with their values, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits were cleared, so every local holds a value read from
        // the JSON and the casts cannot fail. For example, JSON without duration ends with mask
        // 0xfffffffa, with bit 1 still set, and falls through.
        if (mask == 0xfffffff8.toInt()) {
            return ForceAdModel(
                readTime = readTime as Int,
                duration = duration as Int,
                probability = probability as Int,
            )
        }
        // Properties missing from the JSON keep their mask bit, so the synthetic constructor applies their defaults.
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = ForceAdModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // The 0 placeholders for absent keys are passed but ignored because their mask bits are
        // set. The trailing null fills the marker parameter of the default-argument constructor.
        return localConstructorRef.newInstance(
            readTime,
            duration,
            probability,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ForceAdModel?,
    ): Unit {
        // Null is rejected instead of written, so a nullable value needs this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("read_min")
        intAdapter.toJson(writer, value.readTime)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("probability")
        intAdapter.toJson(writer, value.probability)
        writer.endObject()
    }
}
