/*
 * Converts PoolCommonConfigModel to and from JSON under the single key cycle_long. fromJson notes
 * in a bitmask whether the key was read. If it was, fromJson calls the constructor directly;
 * otherwise it reflectively calls the constructor that applies the default of 15, caching that
 * constructor in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonExceptions
import java.lang.reflect.Constructor

class PoolCommonConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PoolCommonConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cycle_long")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "configInterval"
    )

    @Volatile
    private var constructorRef: Constructor<PoolCommonConfigModel>? = null

    /**
     * 43 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PoolCommonConfigModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PoolCommonConfigModel {
        // This 0 is used only as a placeholder; when cycle_long is absent, the default constructor
        // supplies 15 in its place.
        var configInterval = 0

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    configInterval = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "configInterval", "cycle_long", reader
                    )
                    mask = mask and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -2 means bit 0 was cleared by reading cycle_long. Example: {} leaves the mask at -1, so
        // the object is built through the reflective path with configInterval 15.
        if (mask == -2) {
            return PoolCommonConfigModel(
                configInterval = configInterval
            )
        }

        val constructor = constructorRef ?: PoolCommonConfigModel::class.java.getDeclaredConstructor(
            Integer.TYPE, Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(configInterval, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PoolCommonConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("cycle_long")
        intAdapter.toJson(writer, value.configInterval)
        writer.endObject()
    }
}
