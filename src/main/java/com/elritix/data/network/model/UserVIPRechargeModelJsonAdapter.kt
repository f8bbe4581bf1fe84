/*
 * Converts UserVIPRechargeModel to and from a JSON object with 19 fixed snake_case keys, using
 * Moshi's String, Int and Boolean adapters for the values. fromJson walks the object once and
 * matches each key against a prebuilt name table. It stores each value in a local and clears that
 * key's bit in an int mask. If the low 19 bits are all cleared at the end, every key arrived and
 * the normal constructor is called. Otherwise the model's default-argument constructor is looked
 * up once by reflection, cached, and told through the mask which parameters to default, while
 * toJson writes all 19 keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to obtain the three value adapters during construction; after that,
 * constructorRef is the only field that changes, so one instance can serve repeated reads and
 * writes.
 */
class UserVIPRechargeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVIPRechargeModel>() {
    /**
     * selectName returns a key's position in this list, so this order fixes both the when-branch
     * numbers and the mask bits in fromJson: "badge_color" is 0 and bit 0x1, "vip_type" is 18 and
     * bit 0x40000. Inserting or reordering a key means renumbering both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("badge_color", "badge_text", "currency", "daily_obtain_premium",
            "desc", "desc2", "effective_days", "expiry_time", "first_month_price", "id",
            "instance_coin", "is_first_month", "is_open", "origin_price", "price", "save_money",
            "title", "total_premium", "vip_type")

    /**
     * This one String adapter is reused for all eleven text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "badgeColor")

    /**
     * Reused for all six Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "dailyObtainPremium")

    /**
     * Reused for both Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isFirstMonth")

    @Volatile
    private var constructorRef: Constructor<UserVIPRechargeModel>? = null

    /**
     * Keys may arrive in any order and unknown keys are skipped. A key that is present with an
     * explicit JSON null fails the parse with the exception from JsonExceptions.unexpectedNull. A
     * key that is absent leaves its parameter to the model's default.
     */
    override fun fromJson(reader: JsonReader): UserVIPRechargeModel {
        var badgeColor: String? = null
        var badgeText: String? = null
        var currency: String? = null
        // Int and Boolean locals start at 0 and false rather than null because the reflective path
        // passes them into primitive parameters, where null cannot be unboxed. When the key is
        // missing, its mask bit stays set and the constructor ignores this placeholder, whereas
        // String locals may stay null because their parameters are objects.
        var dailyObtainPremium: Int? = 0
        var desc: String? = null
        var desc2: String? = null
        var effectiveDays: Int? = 0
        var expiryTime: Int? = 0
        var firstMonthPrice: String? = null
        var id: String? = null
        var instanceCoin: Int? = 0
        var isFirstMonth: Boolean? = false
        var isOpen: Boolean? = false
        var originPrice: String? = null
        var price: String? = null
        var saveMoney: Int? = 0
        var title: String? = null
        var totalPremium: Int? = 0
        var vipType: String? = null
        // Starts with every bit set; each key read clears the bit whose index equals its option
        // index, so after the loop a set bit among bits 0 to 18 marks a key that never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue the
                    // whole value, including a nested object or array, so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
                0 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    // The null check comes before the bit is cleared, so a cleared bit always
                    // means a non-null value was stored.
                    if (badgeColor == null) {
                        throw JsonExceptions.unexpectedNull("badgeColor", "badge_color", reader)
                    }
                    // 1.inv() is every bit except bit 0; a repeated key just overwrites the local
                    // and clears the same bit again, so the last value wins.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonExceptions.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw JsonExceptions.unexpectedNull("currency", "currency", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    dailyObtainPremium = intAdapter.fromJson(reader)
                    if (dailyObtainPremium == null) {
                        throw JsonExceptions.unexpectedNull("dailyObtainPremium",
                            "daily_obtain_premium", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (desc == null) {
                        throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    desc2 = stringAdapter.fromJson(reader)
                    if (desc2 == null) {
                        throw JsonExceptions.unexpectedNull("desc2", "desc2", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    effectiveDays = intAdapter.fromJson(reader)
                    if (effectiveDays == null) {
                        throw JsonExceptions.unexpectedNull("effectiveDays", "effective_days", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    expiryTime = intAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw JsonExceptions.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    firstMonthPrice = stringAdapter.fromJson(reader)
                    if (firstMonthPrice == null) {
                        throw JsonExceptions.unexpectedNull("firstMonthPrice", "first_month_price",
                            reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonExceptions.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    instanceCoin = intAdapter.fromJson(reader)
                    if (instanceCoin == null) {
                        throw JsonExceptions.unexpectedNull("instanceCoin", "instance_coin", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isFirstMonth = booleanAdapter.fromJson(reader)
                    if (isFirstMonth == null) {
                        throw JsonExceptions.unexpectedNull("isFirstMonth", "is_first_month", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw JsonExceptions.unexpectedNull("isOpen", "is_open", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    originPrice = stringAdapter.fromJson(reader)
                    if (originPrice == null) {
                        throw JsonExceptions.unexpectedNull("originPrice", "origin_price", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    price = stringAdapter.fromJson(reader)
                    if (price == null) {
                        throw JsonExceptions.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    saveMoney = intAdapter.fromJson(reader)
                    if (saveMoney == null) {
                        throw JsonExceptions.unexpectedNull("saveMoney", "save_money", reader)
                    }
                    // -0x8001 is the same value as 0x8000.inv() and clears bit 15 like the other
                    // branches; likewise -0x20001 and -0x40001 below clear bits 17 and 18.
                    mask0 = mask0 and -0x8001
                }
                16 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonExceptions.unexpectedNull("title", "title", reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    totalPremium = intAdapter.fromJson(reader)
                    if (totalPremium == null) {
                        throw JsonExceptions.unexpectedNull("totalPremium", "total_premium", reader)
                    }
                    mask0 = mask0 and -0x20001
                }
                18 -> {
                    vipType = stringAdapter.fromJson(reader)
                    if (vipType == null) {
                        throw JsonExceptions.unexpectedNull("vipType", "vip_type", reader)
                    }
                    mask0 = mask0 and -0x40001
                }
            }
        }
        // Consumes the closing brace so the reader is left positioned after this object for
        // whatever reads next.
        reader.endObject()
        // -0x80000 is -1 with exactly bits 0 to 18 cleared, meaning all 19 keys were read. For
        // example, if only "title" (bit 0x10000) is missing, mask0 is -0x70000, the test fails and
        // the reflective path runs. The as casts below hold because each cleared bit guarantees a
        // non-null value.
        if (mask0 == -0x80000) {
            // All parameters with defaults are set, invoke the constructor directly
            return UserVIPRechargeModel(
                badgeColor = badgeColor as String,
                badgeText = badgeText as String,
                currency = currency as String,
                dailyObtainPremium = dailyObtainPremium as Int,
                desc = desc as String,
                desc2 = desc2 as String,
                effectiveDays = effectiveDays as Int,
                expiryTime = expiryTime as Int,
                firstMonthPrice = firstMonthPrice as String,
                id = id as String,
                instanceCoin = instanceCoin as Int,
                isFirstMonth = isFirstMonth as Boolean,
                isOpen = isOpen as Boolean,
                originPrice = originPrice as String,
                price = price as String,
                saveMoney = saveMoney as Int,
                title = title as String,
                totalPremium = totalPremium as Int,
                vipType = vipType as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserVIPRechargeModel> =
                this.constructorRef ?: UserVIPRechargeModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            // The type list in the lookup above must mirror the model's constructor: primitive int
            // or boolean for each Int or Boolean field, then an int for the mask and the marker
            // class. Here the 19 values follow in that order, then mask0, whose set low bits make
            // Kotlin's default-argument constructor substitute each such parameter's default, and
            // null in the marker slot. The upper bits of mask0 stay set but correspond to no
            // parameter.
            return localConstructor.newInstance(
                badgeColor,
                badgeText,
                currency,
                dailyObtainPremium,
                desc,
                desc2,
                effectiveDays,
                expiryTime,
                firstMonthPrice,
                id,
                instanceCoin,
                isFirstMonth,
                isOpen,
                originPrice,
                price,
                saveMoney,
                title,
                totalPremium,
                vipType,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field on every call, in the same key order as options, including fields that
     * still hold default values. A null model is rejected with an exception instead of writing
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPRechargeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value_.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value_.badgeText)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("daily_obtain_premium")
        intAdapter.toJson(writer, value_.dailyObtainPremium)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("desc2")
        stringAdapter.toJson(writer, value_.desc2)
        writer.name("effective_days")
        intAdapter.toJson(writer, value_.effectiveDays)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.name("first_month_price")
        stringAdapter.toJson(writer, value_.firstMonthPrice)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("instance_coin")
        intAdapter.toJson(writer, value_.instanceCoin)
        writer.name("is_first_month")
        booleanAdapter.toJson(writer, value_.isFirstMonth)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("origin_price")
        stringAdapter.toJson(writer, value_.originPrice)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("save_money")
        intAdapter.toJson(writer, value_.saveMoney)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("total_premium")
        intAdapter.toJson(writer, value_.totalPremium)
        writer.name("vip_type")
        stringAdapter.toJson(writer, value_.vipType)
        writer.endObject()
    }

    /**
     * 42 is the exact length of the resulting text "GeneratedJsonAdapter(UserVIPRechargeModel)",
     * so the builder never needs to grow.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserVIPRechargeModel").append(')')
    }
}
