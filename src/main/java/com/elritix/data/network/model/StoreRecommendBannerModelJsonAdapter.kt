/*
 * Reads and writes StoreRecommendBannerModel as JSON with Moshi's streaming API. Keys are matched
 * through a prebuilt options table, and every value goes through one shared String adapter.
 * fromJson records in a bitmask which of the nine keys appeared. When all nine appeared, it calls
 * the primary constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached, so missing keys take the data class defaults. toJson always emits all nine keys in a
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class StoreRecommendBannerModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoreRecommendBannerModel>() {
    /**
     * Key order here fixes the index that selectName returns. It must stay in step with the when
     * branches in fromJson and with the bit that each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "data_type",
        "title",
        "desc",
        "app_link",
        "img",
        "pop_position",
        "event_id",
        "group_id"
    )

    /**
     * One String adapter serves every field, since all nine properties are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<StoreRecommendBannerModel>? = null

    override fun fromJson(reader: JsonReader): StoreRecommendBannerModel {
        var id: String? = null
        var dataType: String? = null
        var title: String? = null
        var desc: String? = null
        var appLink: String? = null
        var img: String? = null
        var popPosition: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // Starts with every bit set. Each key read clears its own bit (id is 1, data_type 2, and
        // so on up to group_id 256), so a bit still set later means use the default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any key is rejected through unexpectedNull rather than
                    // falling back to the default; only an absent key gets the default.
                    id = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    dataType = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("dataType", "data_type", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    appLink = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("appLink", "app_link", reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    img = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    popPosition = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("popPosition", "pop_position", reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    eventId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("eventId", "event_id", reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    groupId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("groupId", "group_id", reader)
                    mask0 = mask0 and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared. It is reached only when all nine keys were
        // read, so every local is non-null and the casts hold. A repeated key overwrites the value
        // and clears an already clear bit, so it does not change this test.
        return if (mask0 == -512) {
            @Suppress("UNCHECKED_CAST")
            StoreRecommendBannerModel(
                id = id as String,
                dataType = dataType as String,
                title = title as String,
                desc = desc as String,
                appLink = appLink as String,
                img = img as String,
                popPosition = popPosition as String,
                eventId = eventId as String,
                groupId = groupId as String
            )
        } else {
            // The synthetic constructor takes the nine values, then the mask and a marker slot.
            // For example, if only id and title arrived, mask0 is -1 and not 1 and not 4, which is
            // -6. The bits for dataType, desc and the rest stay set, so those parameters take
            // their defaults and the null locals passed for them are ignored.
            val localConstructor: Constructor<StoreRecommendBannerModel> =
                this.constructorRef ?: StoreRecommendBannerModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The last argument fills the marker parameter and is passed as null.
            localConstructor.newInstance(
                id,
                dataType,
                title,
                desc,
                appLink,
                img,
                popPosition,
                eventId,
                groupId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StoreRecommendBannerModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, with no comparison against defaults, so
        // empty strings are written out too.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("data_type")
        stringAdapter.toJson(writer, value_.dataType)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value_.popPosition)
        writer.name("event_id")
        stringAdapter.toJson(writer, value_.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value_.groupId)
        writer.endObject()
    }

    /**
     * Capacity 47 is the exact length of the built text,
     * GeneratedJsonAdapter(StoreRecommendBannerModel).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("StoreRecommendBannerModel").append(')')
    }
}
