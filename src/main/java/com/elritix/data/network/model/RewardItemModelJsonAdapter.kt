/*
 * Reads and writes RewardItemModel as a JSON object keyed prize_id, desc, value, coin_name and
 * img, using Moshi's Int and String adapters. fromJson tracks in a bit mask which keys appeared.
 * When all five appeared it calls the constructor directly; otherwise it calls Kotlin's synthetic
 * defaults constructor by reflection, so absent properties get their declared defaults. That
 * constructor is looked up once and then cached. toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [RewardItemModel].
 */
class RewardItemModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RewardItemModel>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; if several
     * threads miss the cache at once, each may do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardItemModel>? = null

    /**
     * Name order fixes the indices that selectName returns, from prize_id at 0 to img at 4, and
     * these must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prize_id", "desc", "value",
            "coin_name", "img")
    /**
     * Shared by prize_id and value; the String adapter below serves all three String keys, and the
     * trailing name argument names only the first property that uses each adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "prize_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
            "desc")

    override fun fromJson(reader: JsonReader): RewardItemModel {
        // These are placeholders for absent keys; the reflective constructor ignores any slot
        // whose mask bit is still set.
        var prizeId: Int? = 0
        var desc: String? = null
        var value: Int? = 0
        var coinName: String? = null
        var img: String? = null
        // Starts with all bits set; each key read clears its own bit (prize_id bit 0 to img bit
        // 4), so a bit that stays set means use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown key: skip its name and its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null value aborts parsing with the unexpectedNull exception; a repeated
                    // key just overwrites the earlier value.
                    prizeId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("prize_id", "prize_id", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    desc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("value__", "value", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    coinName = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("coin_name",
                            "coin_name", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    img = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("img", "img", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared. With only desc and img present, mask0
        // is 0xffffffed, and the reflective path fills the other three properties from their
        // defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RewardItemModel(
                    prizeId = prizeId!!,
                    desc = desc!!,
                    value = value!!,
                    coinName = coinName!!,
                    img = img!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RewardItemModel> = this.constructorRef ?:
                    RewardItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Matches the synthetic signature: the five properties, then the mask for the extra
            // Int slot, then null for the marker parameter.
            val localObjects: Array<Any?> = arrayOf(prizeId, desc,
                    value, coinName, img,
                    mask0,
                    null
            )
            localConstructor.newInstance(*localObjects)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prize_id")
        this.intAdapter.toJson(writer, value_.prizeId)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value_.desc)
        writer.name("value")
        this.intAdapter.toJson(writer, value_.value)
        writer.name("coin_name")
        this.stringAdapter.toJson(writer, value_.coinName)
        writer.name("img")
        this.stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }

    /**
     * 37 is the exact length of the text: 21 + 15 + 1 characters.
     */
    override fun toString(): kotlin.String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RewardItemModel").append(')')
    }
}
