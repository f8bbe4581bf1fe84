/*
 * Reads and writes AdSwitchModel through Moshi's streaming API. fromJson clears one mask bit for
 * each of the four keys it reads, and the final mask picks the path. When all four keys are
 * present, it calls the primary constructor. When any key is missing, it calls a cached
 * default-arguments constructor that fills in the class defaults. toJson emits all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class AdSwitchModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdSwitchModel>() {

    /**
     * Filled by the first JSON object that lacks a key, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<AdSwitchModel>? = null

    /**
     * Positions 0 to 3 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("before_time", "today_time", "real_switch", "today_switch")

    /**
     * Serves both before_time and today_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "beforeTime",
    )

    /**
     * Serves both real_switch and today_switch.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "realSwitch",
    )

    override fun fromJson(reader: JsonReader): AdSwitchModel {
        var beforeTime: Long? = 0L
        var todayTime: Long? = 0L
        // The placeholder false differs from the class default true. It never reaches the model,
        // because an absent key leaves its bit set and the default wins.
        var realSwitch: Boolean? = false
        var todaySwitch: Boolean? = false
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws; only an absent key gets the default.
                    beforeTime = longAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "beforeTime",
                                "before_time",
                                reader,
                            )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    todayTime = longAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "todayTime",
                                "today_time",
                                reader,
                            )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    realSwitch = booleanAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "realSwitch",
                                "real_switch",
                                reader,
                            )
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    todaySwitch = booleanAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull(
                                "todaySwitch",
                                "today_switch",
                                reader,
                            )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means bits 0 to 3 are all cleared, so all four keys were read. The !!
        // assertions cannot fail, since null values were already rejected.
        return if (mask == 0xFFFFFFF0.toInt()) {
            AdSwitchModel(
                beforeTime = beforeTime!!,
                todayTime = todayTime!!,
                realSwitch = realSwitch!!,
                todaySwitch = todaySwitch!!,
            )
        } else {
            // Example: {"today_time": 5} leaves mask 0xFFFFFFFD, with bits 0, 2 and 3 still set.
            // beforeTime becomes 0 and both switches become true, while todayTime is 5.
            val localConstructor: Constructor<AdSwitchModel>? = this.constructorRef
                    ?: AdSwitchModel::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Arguments follow the lookup order: the four values, then the mask, then null for the
            // marker parameter.
            localConstructor!!.newInstance(
                beforeTime,
                todayTime,
                realSwitch,
                todaySwitch,
                mask,
                null,
            )
        }
    }

    /**
     * Writes the model's current values for all four keys, including defaults.
     */
    override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("before_time")
        longAdapter.toJson(writer, value.beforeTime)
        writer.name("today_time")
        longAdapter.toJson(writer, value.todayTime)
        writer.name("real_switch")
        booleanAdapter.toJson(writer, value.realSwitch)
        writer.name("today_switch")
        booleanAdapter.toJson(writer, value.todaySwitch)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdSwitchModel)"
    }
}
