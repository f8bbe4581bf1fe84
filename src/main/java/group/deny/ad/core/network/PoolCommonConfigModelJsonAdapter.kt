/*
 * Reads and writes PoolCommonConfigModel as a JSON object whose only known key, cycle_long, maps
 * to configInterval. A one-bit mask records whether that key was seen. It chooses between the
 * plain constructor and a cached reflective one that applies the Kotlin default of 15. Writing
 * always emits cycle_long, even when it holds the default.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class PoolCommonConfigModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PoolCommonConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("cycle_long")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "configInterval")

    @Volatile
    private var constructorRef: Constructor<PoolCommonConfigModel>? = null

    override fun fromJson(reader: JsonReader): PoolCommonConfigModel {
        reader.beginObject()
        var configInterval: Int? = 0
        // Bit 0 stays set until cycle_long is read; other keys and their values are skipped.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    configInterval = intAdapter.fromJson(reader)
                    // An explicit null is an error, not a request for the default.
                    if (configInterval == null) throw JsonExceptions.unexpectedNull(
                        "configInterval",
                        "cycle_long",
                        reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -2: bit 0 is cleared, so cycle_long was present and the assertion holds.
        return if (mask == 0xFFFFFFFE.toInt()) {
            PoolCommonConfigModel(
                configInterval = configInterval!!
            )
        } else {
            // For {}, the mask stays -1, so the synthetic constructor ignores the placeholder 0
            // and sets configInterval to 15.
            val localConstructor: Constructor<PoolCommonConfigModel> =
                this.constructorRef ?: PoolCommonConfigModel::class.java.getDeclaredConstructor(
                    Integer.TYPE, Integer.TYPE,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                configInterval,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PoolCommonConfigModel?) {
        // Null values must be handled by wrapping this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("cycle_long")
        intAdapter.toJson(writer, value_.configInterval)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the exact length of GeneratedJsonAdapter(PoolCommonConfigModel).
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("PoolCommonConfigModel")
            append(')')
        }
    }
}
