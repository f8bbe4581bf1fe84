/*
 * Maps DialogRecommendModel to and from a JSON object whose four keys each delegate to the adapter
 * Moshi supplies for that nested type. Nothing here rejects JSON null, so whatever a nested
 * adapter returns is stored. fromJson records the keys it saw in a bitmask and uses the primary
 * constructor when all four appeared, or else the cached default-argument constructor. toJson
 * writes all four keys in option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.MessageModel
import java.lang.reflect.Constructor
import ni.JsonExceptions

class DialogRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogRecommendModel>() {

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    /**
     * The index order here drives both the when branches and the mask bits: result is 0x1, banner
     * 0x2, tj 0x4 and event 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "banner", "tj",
        "event")

    private val nullableMessageModelAdapter: JsonAdapter<MessageModel?> =
            moshi.adapter(MessageModel::class.java, emptySet(), "result")

    private val nullableDialogRecommendBannerModelAdapter:
            JsonAdapter<DialogRecommendBannerModel?> =
            moshi.adapter(DialogRecommendBannerModel::class.java, emptySet(), "banner")

    /**
     * The JSON key tj is bound to the recommends property; this is the only field whose key
     * differs from its property name.
     */
    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
            moshi.adapter(StoreRecommendModel::class.java, emptySet(), "recommends")

    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
            moshi.adapter(DialogEventListModel::class.java, emptySet(), "event")

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        reader.beginObject()
        var result: MessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var recommends: StoreRecommendModel? = null
        var event: DialogEventListModel? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // No null check follows, so a JSON null is stored as null and still clears the
                    // bit.
                    result = nullableMessageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    recommends = nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    event = nullableDialogEventListModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is ~0xF, with all four bits cleared. With only result and banner present the mask is
        // -4, which takes the reflective path below.
        if (mask0 == -16) {
            return DialogRecommendModel(
                    result = result,
                    banner = banner,
                    recommends = recommends,
                    event = event
            )
        }
        // Some properties were missing; the synthetic constructor fills in their defaults.
        val localConstructor: Constructor<DialogRecommendModel> = this.constructorRef
                ?: DialogRecommendModel::class.java.getDeclaredConstructor(
                        MessageModel::class.java, DialogRecommendBannerModel::class.java,
                        StoreRecommendModel::class.java, DialogEventListModel::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Absent properties arrive as null, and their set bits make the constructor apply its
        // defaults, which are also null, so both paths yield the same values.
        return localConstructor.newInstance(
                result,
                banner,
                recommends,
                event,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("result")
        // Null properties go to the nullable adapters unchanged, and each key is written even when
        // its value is null.
        nullableMessageModelAdapter.toJson(writer, value_.result)
        writer.name("banner")
        nullableDialogRecommendBannerModelAdapter.toJson(writer, value_.banner)
        writer.name("tj")
        nullableStoreRecommendModelAdapter.toJson(writer, value_.recommends)
        writer.name("event")
        nullableDialogEventListModelAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 = 21 for the prefix + 20 for the class name + 1 for ')'.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("DialogRecommendModel").append(')')
        }
    }
}
