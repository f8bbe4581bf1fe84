/*
 * Converts PaymentChannelModel to and from a JSON object with ten snake_case keys. It uses one
 * shared String adapter for the eight text fields and one Int adapter for channel_id and
 * channel_scale. fromJson walks the object once, storing each recognised value, clearing that
 * key's bit in mask0 and skipping any other key. When every key was present, it builds the object
 * directly. Otherwise the reflective default-arguments constructor receives the partial values and
 * the mask, so absent fields take their declared defaults. toJson writes all ten keys in the same
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class PaymentChannelModelJsonAdapter(moshi: Moshi): JsonAdapter<PaymentChannelModel>() {
    /**
     * Each key's position here is both the index selectName returns and the bit cleared in
     * fromJson, from 0 for badge_color to 9 for country_code. Adding or reordering keys means
     * updating the when branches, the final mask check and toJson together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "badge_color",
            "badge_text",
            "channel_code",
            "channel_id",
            "channel_name",
            "channel_scale",
            "currency_code",
            "payment_type",
            "payment_logo",
            "country_code")
    /**
     * Shared by all eight String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "badgeColor")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "channelId")
    /**
     * Filled on the first call that needs defaults and reused afterwards. Concurrent first calls
     * may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentChannelModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelModel {
        // String locals start null and Int locals start at 0. Both are placeholders, since only
        // mask0 records which keys arrived.
        var badgeColor: String? = null
        var badgeText: String? = null
        var channelCode: String? = null
        var channelId = 0
        var channelName: String? = null
        var channelScale = 0
        var currencyCode: String? = null
        var paymentType: String? = null
        var paymentLogo: String? = null
        var countryCode: String? = null
        // -1 sets all 32 bits; only the low ten correspond to properties.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the object overwrites the earlier value, and its bit is simply
                // cleared again.
                0 -> {
                    badgeColor = stringAdapter.fromJson(reader)
                    // An explicit null for any key throws, so null never falls back to the
                    // empty-string default.
                    if (badgeColor == null) {
                        throw JsonExceptions.unexpectedNull("badgeColor", "badge_color", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    badgeText = stringAdapter.fromJson(reader)
                    if (badgeText == null) {
                        throw JsonExceptions.unexpectedNull("badgeText", "badge_text", reader)
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    channelCode = stringAdapter.fromJson(reader)
                    if (channelCode == null) {
                        throw JsonExceptions.unexpectedNull("channelCode", "channel_code", reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    // The read goes into a nullable result first because the local channelId is a
                    // non-null Int.
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("channelId", "channel_id", reader)
                    } else {
                        channelId = result
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    channelName = stringAdapter.fromJson(reader)
                    if (channelName == null) {
                        throw JsonExceptions.unexpectedNull("channelName", "channel_name", reader)
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("channelScale", "channel_scale", reader)
                    } else {
                        channelScale = result
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw JsonExceptions.unexpectedNull("currencyCode", "currency_code", reader)
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    paymentType = stringAdapter.fromJson(reader)
                    if (paymentType == null) {
                        throw JsonExceptions.unexpectedNull("paymentType", "payment_type", reader)
                    }
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    paymentLogo = stringAdapter.fromJson(reader)
                    if (paymentLogo == null) {
                        throw JsonExceptions.unexpectedNull("paymentLogo", "payment_logo", reader)
                    }
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw JsonExceptions.unexpectedNull("countryCode", "country_code", reader)
                    }
                    mask0 = mask0 and (1 shl 9).inv()
                }
                -1 -> {
                    // Unrecognised names and their values are consumed, so parsing continues past
                    // them.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each bit still set in mask0 marks a parameter left to its default value.
        return if (mask0 == (0.inv() shl 10)) {
            PaymentChannelModel(
                    badgeColor = badgeColor as String,
                    badgeText = badgeText as String,
                    channelCode = channelCode as String,
                    channelId = channelId,
                    channelName = channelName as String,
                    channelScale = channelScale,
                    currencyCode = currencyCode as String,
                    paymentType = paymentType as String,
                    paymentLogo = paymentLogo as String,
                    countryCode = countryCode as String)
        } else {
            // The parameter types list the ten properties in declaration order, then the Int mask
            // and the marker class. They must match PaymentChannelModel's constructor exactly, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<PaymentChannelModel> = this.constructorRef ?:
                    PaymentChannelModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.java, String::class.java,
                            Int::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.java,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The null final argument fills the marker slot. For each mask bit still set, the
            // constructor substitutes the declared default at that position.
            localConstructor.newInstance(
                    badgeColor,
                    badgeText,
                    channelCode,
                    channelId,
                    channelName,
                    channelScale,
                    currencyCode,
                    paymentType,
                    paymentLogo,
                    countryCode,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentChannelModel?) {
        // Callers writing a nullable PaymentChannelModel need the nullSafe() wrapper; this adapter
        // accepts only non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaulted values are written too, so an empty string or 0 here cannot be told apart from
        // a value that came from JSON.
        writer.beginObject()
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("channel_code")
        stringAdapter.toJson(writer, value.channelCode)
        writer.name("channel_id")
        intAdapter.toJson(writer, value.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("channel_scale")
        intAdapter.toJson(writer, value.channelScale)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("payment_type")
        stringAdapter.toJson(writer, value.paymentType)
        writer.name("payment_logo")
        stringAdapter.toJson(writer, value.paymentLogo)
        writer.name("country_code")
        stringAdapter.toJson(writer, value.countryCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PaymentChannelModel)"
    }
}
