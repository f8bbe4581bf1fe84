/*
 * Converts CouponPopupInfoModel to and from a JSON object with the keys title, prize_desc,
 * prize_end_time, action_name and action. fromJson matches each key to an index through options,
 * rejects explicit nulls and records in a bit mask which fields appeared. That mask decides
 * between the plain constructor and a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all five keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class CouponPopupInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponPopupInfoModel>() {
    @Volatile
    private var constructorRef: Constructor<CouponPopupInfoModel>? = null

    /**
     * The order of these names fixes the indexes that selectName returns, so the branches in
     * fromJson depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "prize_desc", "prize_end_time", "action_name", "action")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "endTime")

    override fun fromJson(reader: JsonReader): CouponPopupInfoModel {
        var title: String? = null
        var desc: String? = null
        // Placeholder for a primitive; if prize_end_time is absent, its bit stays set and the
        // model's own default replaces this 0.
        var endTime: Long = 0L
        var buttonText: String? = null
        var action: String? = null
        // Each field read clears its bit; fields whose bit stays set take the model's defaults
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options yields -1 and falls to the else branch.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("desc", "prize_desc", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("endTime", "prize_end_time", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    buttonText = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("buttonText", "action_name", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("action", "action", reader)
                    mask = mask and 0x10.inv()
                }
                else -> {
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value is thrown away; extra keys are ignored rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 4 of -1 gives -32, so this case means all five keys were read
        // and every field holds a real value.
        if (mask == -32) {
            return CouponPopupInfoModel(
                title = title as String,
                desc = desc as String,
                endTime = endTime,
                buttonText = buttonText as String,
                action = action as String
            )
        }
        // Example: if only title and action are present, the mask is -1 & ~0x1 & ~0x10 = -18, and
        // bits 0x2, 0x4 and 0x8 stay set, so this constructor fills desc, endTime and buttonText
        // with the model's defaults. The extra Int and marker parameters match the constructor
        // that Kotlin generates for parameters with defaults.
        val localConstructor: Constructor<CouponPopupInfoModel> = this.constructorRef
            ?: CouponPopupInfoModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Fields that are still null are passed as they are, but their set bits tell the
        // constructor to use defaults instead; the trailing null fills the marker slot.
        return localConstructor.newInstance(title, desc, endTime, buttonText, action, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CouponPopupInfoModel?) {
        // This adapter cannot write null, so callers that need null must wrap it with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("prize_end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("action_name")
        stringAdapter.toJson(writer, value_.buttonText)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * The capacity of 42 equals the length of the finished text
     * GeneratedJsonAdapter(CouponPopupInfoModel).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CouponPopupInfoModel")
        append(')')
    }
}
