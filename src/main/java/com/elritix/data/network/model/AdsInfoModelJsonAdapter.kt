/*
 * Converts AdsInfoModel to and from JSON with Moshi. No property has a default, so fromJson needs
 * no bit mask or reflective constructor. It collects each key into a nullable local and skips
 * unknown keys. After the object ends, it builds the model directly and throws for any missing
 * required key. toJson writes all six keys back under their JSON names.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdsInfoModelJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<AdsInfoModel>() {
        /**
         * The when branches below rely on this order, indices 0 to 5.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("current_time", "expire_time", "user_id", "user_premium",
        "user_nick", "user_avatar")
        private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "currentTime")
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "userId")
        /**
         * One nullable adapter serves both user_nick and user_avatar.
         */
        private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
        emptySet(), "userNike")

        override fun fromJson(reader: JsonReader): AdsInfoModel? {
        var currentTime_: Long? = null
        var expireTime_: Long? = null
        var userId_: Int? = null
        var userPremium_: Int? = null
        var userNike_: String? = null
        var userAvatar_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
        when (reader.selectName(options)) {
        // Required long and int fields reject a JSON null at once through unexpectedNull.
        0 -> currentTime_ = longAdapter.fromJson(reader) ?:
        throw unexpectedNull("currentTime",
        "current_time", reader)
        1 -> expireTime_ = longAdapter.fromJson(reader) ?:
        throw unexpectedNull("expireTime",
        "expire_time", reader)
        2 -> userId_ = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId",
        "user_id", reader)
        3 -> userPremium_ = intAdapter.fromJson(reader) ?:
        throw unexpectedNull("userPremium",
        "user_premium", reader)
        // For the optional strings, a null value and an absent key both end as null without error.
        4 -> userNike_ = nullableStringAdapter.fromJson(reader)
        5 -> userAvatar_ = nullableStringAdapter.fromJson(reader)
        -1 -> {
        reader.skipName()
        reader.skipValue()
        }
        }
        }
        reader.endObject()
        // Missing required keys are reported only here, after the whole object is consumed; for
        // example, JSON without user_id fails with missingProperty for userId even when all the
        // other keys are present.
        return AdsInfoModel(
        currentTime = currentTime_ ?: throw missingProperty("currentTime", "current_time", reader),
        expireTime = expireTime_ ?: throw missingProperty("expireTime", "expire_time", reader),
        userId = userId_ ?: throw missingProperty("userId", "user_id", reader),
        userPremium = userPremium_ ?: throw missingProperty("userPremium", "user_premium", reader),
        userNike = userNike_,
        userAvatar = userAvatar_
        )
        }

        /**
         * A null model is rejected rather than written as a JSON null.
         */
        override fun toJson(writer: JsonWriter, value_: AdsInfoModel?) {
        if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_time")
        longAdapter.toJson(writer, value_.currentTime)
        writer.name("expire_time")
        longAdapter.toJson(writer, value_.expireTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_premium")
        intAdapter.toJson(writer, value_.userPremium)
        writer.name("user_nick")
        nullableStringAdapter.toJson(writer, value_.userNike)
        writer.name("user_avatar")
        nullableStringAdapter.toJson(writer, value_.userAvatar)
        writer.endObject()
        }

        /**
         * 34 is 21 for the prefix, 12 for AdsInfoModel and 1 for the closing parenthesis.
         */
        override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AdsInfoModel").append(')')
        }
        }
