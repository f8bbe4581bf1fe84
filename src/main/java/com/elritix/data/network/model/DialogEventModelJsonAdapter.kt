/*
 * Converts between JSON objects with snake_case keys and DialogEventModel, using one shared Int
 * adapter and one shared String adapter for its nine properties. fromJson accepts keys in any
 * order and records in a bitmask which ones appeared. When all nine appeared it calls the primary
 * constructor; otherwise it calls a reflected default-argument constructor that takes the mask.
 * toJson writes every property back under the same keys. The cached constructor is the only state
 * kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class DialogEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogEventModel>() {

    @Volatile
    private var constructorRef: Constructor<DialogEventModel>? = null

    /**
     * selectName returns a key's index in this list, so this order must match the when branches in
     * fromJson, and index n clears bit 1 shl n of the mask.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("prize_id", "prize_name", "prize_condition",
            "reward_value", "valid_day", "prize_status", "desc", "event_id", "img")

    /**
     * The five Int properties share this adapter, and the four String properties share the String
     * adapter below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "prizeId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "prizeName")

    override fun fromJson(reader: JsonReader): DialogEventModel {
        // Int locals start at 0 and String locals at null. For absent keys these placeholders
        // still reach the default-argument constructor, which ignores them because their mask bits
        // stay set.
        var prizeId: Int? = 0
        var prizeName: String? = null
        var prizeCondition: String? = null
        var rewardValue: Int? = 0
        var validDay: Int? = 0
        var prizeStatus: Int? = 0
        var desc: String? = null
        var eventId: Int? = 0
        var img: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins. A JSON null for any key aborts with the exception built by
            // JsonExceptions.unexpectedNull, which names both the property and the key.
            when (reader.selectName(options)) {
                0 -> {
                    prizeId = intAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("prizeId", "prize_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    prizeName = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "prizeName", "prize_name", reader
                            )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    prizeCondition = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "prizeCondition", "prize_condition", reader
                            )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "rewardValue", "reward_value", reader
                            )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    validDay = intAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "validDay", "valid_day", reader
                            )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    prizeStatus = intAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull(
                                    "prizeStatus", "prize_status", reader
                            )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    desc = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    eventId = intAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    img = stringAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all nine bits of -1 gives ~0x1FF = -512. Example: JSON without img leaves bit
        // 0x100 set, giving -256, so the reflective path below runs.
        if (mask0 == -512) {
            // Each cast holds because a local's bit is cleared only after it has been assigned a
            // non-null value.
            return DialogEventModel(
                    prizeId = prizeId as Int,
                    prizeName = prizeName as String,
                    prizeCondition = prizeCondition as String,
                    rewardValue = rewardValue as Int,
                    validDay = validDay as Int,
                    prizeStatus = prizeStatus as Int,
                    desc = desc as String,
                    eventId = eventId as Int,
                    img = img as String
            )
        }
        // Some properties were missing; the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<DialogEventModel> = this.constructorRef
                ?: DialogEventModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask fills the extra Int parameter and null fills the marker parameter. Each bit
        // still set makes the constructor use that parameter's default instead of the placeholder.
        return localConstructor.newInstance(
                prizeId,
                prizeName,
                prizeCondition,
                rewardValue,
                validDay,
                prizeStatus,
                desc,
                eventId,
                img,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogEventModel?) {
        // Only a null model is rejected here; wrapping the adapter with nullSafe() writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All nine keys are written on every call, in the same order as options, whatever the
        // property values are.
        writer.beginObject()
        writer.name("prize_id")
        intAdapter.toJson(writer, value_.prizeId)
        writer.name("prize_name")
        stringAdapter.toJson(writer, value_.prizeName)
        writer.name("prize_condition")
        stringAdapter.toJson(writer, value_.prizeCondition)
        writer.name("reward_value")
        intAdapter.toJson(writer, value_.rewardValue)
        writer.name("valid_day")
        intAdapter.toJson(writer, value_.validDay)
        writer.name("prize_status")
        intAdapter.toJson(writer, value_.prizeStatus)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("event_id")
        intAdapter.toJson(writer, value_.eventId)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is the exact length of the result: 21 characters for the prefix, 16 for the class
        // name and 1 for ')'.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("DialogEventModel").append(')')
        }
    }
}
