/*
 * Converts BalanceModel to and from a JSON object with nine integer keys, from coin to
 * user_points, all handled by one shared Moshi int adapter. fromJson accepts the keys in any order
 * and clears one mask bit for each key it finds. It uses the plain constructor when all nine keys
 * arrive, and a cached reflective default-arguments constructor otherwise. toJson writes the keys
 * in options order and hands each helper call the name of the key that comes next.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class BalanceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceModel>() {

    /**
     * selectName returns positions in this list, and the branch numbers and mask bits 0x1 through
     * 0x100 follow the same order. Inserting a key means shifting all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium", "dedicated_premium",
            "gold_total", "gold_remain", "cash_total", "cash_remain", "premium_new", "user_points")

    /**
     * This one int adapter serves every field; "coin" is only the name it reports in errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "coin")

    @Volatile
    private var constructorRef: Constructor<BalanceModel>? = null

    /**
     * 34 is the exact length of the label.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("BalanceModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BalanceModel {
        // These zero starting values let the reflective call pass a primitive int for every absent
        // key. The mask, not the zero, decides that the declared default is used.
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var goldTotal: Int? = 0
        var goldRemain: Int? = 0
        var cashTotal: Int? = 0
        var cashRemain: Int? = 0
        var premiumNew: Int? = 0
        var userPoints: Int? = 0
        // All 32 bits start set, and only the low nine are ever cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are dropped together with their values, so extra fields
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coin = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected, while an absent key falls back to its
                    // default.
                    if (coin == null) {
                        throw JsonExceptions.unexpectedNull("coin", "coin", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonExceptions.unexpectedNull("premium", "premium", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonExceptions.unexpectedNull("dedicatedPremium",
                                "dedicated_premium", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    goldTotal = intAdapter.fromJson(reader)
                    if (goldTotal == null) {
                        throw JsonExceptions.unexpectedNull("goldTotal", "gold_total",
                                reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    goldRemain = intAdapter.fromJson(reader)
                    if (goldRemain == null) {
                        throw JsonExceptions.unexpectedNull("goldRemain", "gold_remain",
                                reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    cashTotal = intAdapter.fromJson(reader)
                    if (cashTotal == null) {
                        throw JsonExceptions.unexpectedNull("cashTotal", "cash_total",
                                reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    cashRemain = intAdapter.fromJson(reader)
                    if (cashRemain == null) {
                        throw JsonExceptions.unexpectedNull("cashRemain", "cash_remain",
                                reader)
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    premiumNew = intAdapter.fromJson(reader)
                    if (premiumNew == null) {
                        throw JsonExceptions.unexpectedNull("premiumNew", "premium_new",
                                reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    userPoints = intAdapter.fromJson(reader)
                    if (userPoints == null) {
                        throw JsonExceptions.unexpectedNull("userPoints", "user_points",
                                reader)
                    }
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffffe00.toInt()) {
            BalanceModel(
        coin = coin!!,
        premium = premium!!,
        dedicatedPremium = dedicatedPremium!!,
        goldTotal = goldTotal!!,
        goldRemain = goldRemain!!,
        cashTotal = cashTotal!!,
        cashRemain = cashRemain!!,
        premiumNew = premiumNew!!,
        userPoints = userPoints!!
            )
        } else {
            // The parameter list is the nine ints, then the int mask, then the marker type, and it
            // must match the primary constructor's order. The lookup runs once and its result is
            // stored for reuse.
            val localConstructor: Constructor<BalanceModel> = this.constructorRef ?:
            BalanceModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which of the nine values to replace with defaults,
            // and null fills the marker slot.
            localConstructor.newInstance(
            coin,
            premium,
            dedicatedPremium,
            goldTotal,
            goldRemain,
            cashTotal,
            cashRemain,
            premiumNew,
            userPoints,
                    mask,
            
            null
            )
        }
    }

    /**
     * A null model is refused here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: BalanceModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Only the first key is named directly; each later key appears as the string argument of
        // the helper call just before its value.
        writer.name("coin")
        StaticHelpers.writeValueAndString(value.coin, intAdapter, writer, "premium")
        StaticHelpers.writeValueAndString(value.premium, intAdapter, writer, "dedicated_premium")
        StaticHelpers.writeValueAndString(value.dedicatedPremium, intAdapter, writer, "gold_total")
        StaticHelpers.writeValueAndString(value.goldTotal, intAdapter, writer, "gold_remain")
        StaticHelpers.writeValueAndString(value.goldRemain, intAdapter, writer, "cash_total")
        StaticHelpers.writeValueAndString(value.cashTotal, intAdapter, writer, "cash_remain")
        StaticHelpers.writeValueAndString(value.cashRemain, intAdapter, writer, "premium_new")
        StaticHelpers.writeValueAndString(value.premiumNew, intAdapter, writer, "user_points")
        // userPoints is the last field, so its helper takes no following key.
        StaticHelpers.writeValueAndEnd(value.userPoints, intAdapter, writer)
    }
}
