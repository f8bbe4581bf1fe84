/*
 * Converts RalsaVioConfigModel to and from JSON through Moshi's streaming API. One list adapter
 * parses all three pool lists, and a second adapter handles the common object. fromJson records
 * the keys it finds in a bit mask. It then builds the model directly, or through a cached
 * default-arguments constructor so that absent keys take their defaults. toJson writes all four
 * keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class RalsaVioConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalsaVioConfigModel>() {

    /**
     * Looked up once, by the first object that lacks a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<RalsaVioConfigModel>? = null

    /**
     * selectName returns these positions. Note that pool_bottom, at index 2, fills the property
     * low.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pool_high",
        "pool_middle",
        "pool_bottom",
        "common",
    )

    /**
     * Requested for the type that TypesHelper.newParameterizedType builds from List and
     * PoolConfigModel, and shared by pool_high, pool_middle and pool_bottom.
     */
    private val listOfPoolConfigModelAdapter: JsonAdapter<List<PoolConfigModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                PoolConfigModel::class.java,
            ),
            emptySet(),
            "high",
        )

    private val poolCommonConfigModelAdapter: JsonAdapter<PoolCommonConfigModel> = moshi.adapter(
        PoolCommonConfigModel::class.java,
        emptySet(),
        "common",
    )

    override fun fromJson(reader: JsonReader): RalsaVioConfigModel {
        // The nulls here are placeholders. An absent key leaves its bit set, so the constructor
        // substitutes emptyList() or PoolCommonConfigModel() instead.
        var highPoolConfigs: List<PoolConfigModel>? = null
        var middlePoolConfigs: List<PoolConfigModel>? = null
        var lowPoolConfigs: List<PoolConfigModel>? = null
        var commonConfig: PoolCommonConfigModel? = null
        // Bits 0 to 3 track pool_high, pool_middle, pool_bottom and common. A key that is present
        // but null throws instead of clearing its bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    highPoolConfigs = listOfPoolConfigModelAdapter.fromJson(reader)
                    highPoolConfigs
                            ?: throw JsonExceptions.unexpectedNull(
                                "high",
                                "pool_high",
                                reader,
                            )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    middlePoolConfigs = listOfPoolConfigModelAdapter.fromJson(reader)
                    middlePoolConfigs
                            ?: throw JsonExceptions.unexpectedNull(
                                "middle",
                                "pool_middle",
                                reader,
                            )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    lowPoolConfigs = listOfPoolConfigModelAdapter.fromJson(reader)
                    lowPoolConfigs
                            ?: throw JsonExceptions.unexpectedNull("low", "pool_bottom", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    commonConfig = poolCommonConfigModelAdapter.fromJson(reader)
                    commonConfig ?: throw JsonExceptions.unexpectedNull(
                        "common",
                        "common",
                        reader,
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys were read, so every variable is non-null and the unchecked casts hold.
        return if (mask == 0xFFFFFFF0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RalsaVioConfigModel(
                high = highPoolConfigs as List<PoolConfigModel>,
                middle = middlePoolConfigs as List<PoolConfigModel>,
                low = lowPoolConfigs as List<PoolConfigModel>,
                common = commonConfig as PoolCommonConfigModel
            )
        } else {
            // Example: an empty object {} leaves mask -1, so all four bits request defaults and
            // the model gets three empty lists and PoolCommonConfigModel(). An object holding only
            // common clears bit 3 alone.
            val localConstructor: Constructor<RalsaVioConfigModel>? = this.constructorRef
                    ?: RalsaVioConfigModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        PoolCommonConfigModel::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The mask follows the four values, and null fills the trailing marker parameter.
            localConstructor!!.newInstance(
                highPoolConfigs,
                middlePoolConfigs,
                lowPoolConfigs,
                commonConfig,
                mask,
                null,
            )
        }
    }

    /**
     * Always emits all four keys, so empty lists are still written rather than omitted.
     */
    override fun toJson(
        writer: JsonWriter,
        value: RalsaVioConfigModel?
    ) {
        // Null models are refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pool_high")
        listOfPoolConfigModelAdapter.toJson(writer, value.high)
        writer.name("pool_middle")
        listOfPoolConfigModelAdapter.toJson(writer, value.middle)
        writer.name("pool_bottom")
        listOfPoolConfigModelAdapter.toJson(writer, value.low)
        writer.name("common")
        poolCommonConfigModelAdapter.toJson(writer, value.common)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RalsaVioConfigModel)"
}
