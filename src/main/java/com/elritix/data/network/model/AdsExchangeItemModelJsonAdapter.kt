/*
 * Converts AdsExchangeItemModel to and from JSON with Moshi. fromJson gathers the seven keys into
 * nullable locals, skips unknown keys and, after the object ends, checks that each required key
 * appeared. Only discount_icon is tracked in the bit mask, because discountIcon is the only
 * property with a default. The mask decides between the direct constructor and a reflective
 * default-arguments constructor cached in constructorRef. toJson writes every property back under
 * its JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdsExchangeItemModelJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<AdsExchangeItemModel>() {
        /**
         * Volatile so a constructor stored by one thread is seen by others; it is filled on the
         * first call that lacks discount_icon.
         */
        @Volatile
        private var constructorRef: Constructor<AdsExchangeItemModel>? = null

        /**
         * Index order matches the properties, 0 for id through 6 for time_unit; index 5,
         * discount_icon, is the only key whose bit the mask tracks.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "need_premium", "origin_premium",
                "no_ad_time", "discount_icon", "time_unit")
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")
        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")
        /**
         * Boxed Int type, so a JSON null for origin_premium stays null instead of raising an
         * error.
         */
        private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "originPremium")
        private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java,
        emptySet(), "discountIcon")

        override fun fromJson(reader: JsonReader): AdsExchangeItemModel? {
        var id_: Int? = null
        var name_: String? = null
        var premium_: Int? = null
        var originPremium_: Int? = null
        var noAdTime_: Int? = null
        var discountIcon_: Boolean = false
        var timeUnit_: String? = null
        // A cleared bit marks a defaulted property that was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
        // For required fields, a JSON null raises unexpectedNull's exception, which names both the
        // property and the key; an absent key is checked only after the loop.
        0 -> id_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("id",
        "id", reader)
        1 -> name_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
        "name", reader)
        2 -> premium_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("premium",
        "need_premium", reader)
        // A null value and a missing key both leave originPremium_ null, with no error.
        3 -> originPremium_ = nullableIntAdapter.fromJson(reader)
        4 -> noAdTime_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("noAdTime",
        "no_ad_time", reader)
        5 -> {
        discountIcon_ = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("discountIcon",
        "discount_icon", reader)
        // Bit 5 matches discountIcon's place as the sixth constructor parameter.
        mask0 = mask0 and 0x20.inv()
        }
        6 -> timeUnit_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("timeUnit",
        "time_unit", reader)
        -1 -> {
        reader.skipName()
        reader.skipValue()
        }
        }
        }
        reader.endObject()
        // Equal only when discount_icon was read, so every property has a value and the plain
        // constructor applies; missingProperty still throws for any absent required key.
        return if (mask0 == 0x20.inv()) {
        AdsExchangeItemModel(
        id = id_ ?: throw missingProperty("id", "id", reader),
        name = name_ ?: throw missingProperty("name", "name", reader),
        premium = premium_ ?: throw missingProperty("premium", "need_premium", reader),
        originPremium = originPremium_,
        noAdTime = noAdTime_ ?: throw missingProperty("noAdTime", "no_ad_time", reader),
        discountIcon = discountIcon_,
        timeUnit = timeUnit_ ?: throw missingProperty("timeUnit", "time_unit", reader)
        )
        } else {
        // Reached when discount_icon is absent: mask0 stays -1, so the constructor uses the
        // default false and ignores the discountIcon_ passed in. Set bits for properties without
        // defaults have no effect.
        val localConstructor: Constructor<AdsExchangeItemModel> = this.constructorRef ?:
        AdsExchangeItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
        // Required keys are checked before the call, so a missing id throws here just as it does
        // on the direct path.
        localConstructor.newInstance(
        id_ ?: throw missingProperty("id", "id", reader),
        name_ ?: throw missingProperty("name", "name", reader),
        premium_ ?: throw missingProperty("premium", "need_premium", reader),
        originPremium_,
        noAdTime_ ?: throw missingProperty("noAdTime", "no_ad_time", reader),
        discountIcon_,
        timeUnit_ ?: throw missingProperty("timeUnit", "time_unit", reader),
        mask0,
        null
        )
        }
        }

        /**
         * Writes all seven keys in declaration order; origin_premium goes through the nullable
         * adapter, so a null value is handed to the writer as null.
         */
        override fun toJson(writer: JsonWriter, value_: AdsExchangeItemModel?) {
        if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("need_premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("origin_premium")
        nullableIntAdapter.toJson(writer, value_.originPremium)
        writer.name("no_ad_time")
        intAdapter.toJson(writer, value_.noAdTime)
        writer.name("discount_icon")
        booleanAdapter.toJson(writer, value_.discountIcon)
        writer.name("time_unit")
        stringAdapter.toJson(writer, value_.timeUnit)
        writer.endObject()
        }

        /**
         * 42 is 21 for the prefix, 20 for the class name and 1 for the closing parenthesis.
         */
        override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AdsExchangeItemModel").append(')')
        }
        }
