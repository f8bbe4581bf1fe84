/*
 * Maps PurchaseDetailModel to and from a JSON object with seven snake_case keys, using Float, Int
 * and String adapters. fromJson tracks in a bit mask which keys it read. If all seven arrived, it
 * calls the primary constructor. Otherwise it passes the mask to a cached reflective constructor
 * that fills in the model's defaults. toJson writes every key in a fixed order and rejects a null
 * model.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class PurchaseDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDetailModel>() {
    /**
     * A key's index is both its when case in fromJson and its bit in mask0. For example, index 4,
     * product_name, clears 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order_fee", "order_coin", "order_premium", "order_modify", "product_name", "channel_name", "currency_code")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "orderFee")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderCoin")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productName")

    @Volatile
    private var constructorRef: Constructor<PurchaseDetailModel>? = null

    override fun fromJson(reader: JsonReader): PurchaseDetailModel {
        // The numeric locals start at 0 because Java reflection rejects null for primitive
        // parameters. While their bit stays set, the constructor discards this 0 and applies the
        // default. Strings are objects, so they can be passed as null.
        var orderFee: Float? = 0f
        var orderCoin: Int? = 0
        var orderPremium: Int? = 0
        var orderModify: Int? = 0
        var productName: String? = null
        var channelName: String? = null
        var currencyCode: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default. Only an
                    // absent key gets the default.
                    orderFee = floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderFee", "order_fee", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    orderCoin = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderCoin", "order_coin", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    orderPremium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderPremium", "order_premium", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    orderModify = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderModify", "order_modify", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    productName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("productName", "product_name", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    channelName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("channelName", "channel_name", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    currencyCode = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currencyCode", "currency_code", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be used directly
        return if (mask0 == 0xFFFFFF80.toInt()) {
            // mask0 equals 0xFFFFFF80 only when all seven low bits were cleared, so every cast
            // below meets a value that was read.
            PurchaseDetailModel(
                    orderFee = orderFee as Float,
                    orderCoin = orderCoin as Int,
                    orderPremium = orderPremium as Int,
                    orderModify = orderModify as Int,
                    productName = productName as String,
                    channelName = channelName as String,
                    currencyCode = currencyCode as String
            )
        } else {
            // The parameter list is the seven properties, then an Int mask, then the
            // JsonExceptions marker type, matching the arguments passed to newInstance below.
            val localConstructor: Constructor<PurchaseDetailModel> = constructorRef ?: PurchaseDetailModel::class.java.getDeclaredConstructor(Float::class.java, Int::class.java, Int::class.java, Int::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Example: a body with only order_fee and product_name gives mask0 = 0xFFFFFFEE.
            // orderCoin, orderPremium and orderModify then become 0, while channelName and
            // currencyCode become empty strings. The final null fills the marker slot.
            localConstructor.newInstance(
                    orderFee,
                    orderCoin,
                    orderPremium,
                    orderModify,
                    productName,
                    channelName,
                    currencyCode,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PurchaseDetailModel?) {
        // To write a null model, wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are always written, defaults included, so output read back by fromJson
        // takes the primary-constructor branch.
        writer.beginObject()
        writer.name("order_fee")
        floatAdapter.toJson(writer, value.orderFee)
        writer.name("order_coin")
        intAdapter.toJson(writer, value.orderCoin)
        writer.name("order_premium")
        intAdapter.toJson(writer, value.orderPremium)
        writer.name("order_modify")
        intAdapter.toJson(writer, value.orderModify)
        writer.name("product_name")
        stringAdapter.toJson(writer, value.productName)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.endObject()
    }

    /**
     * The 41 passed here equals the number of characters in the literal.
     */
    override fun toString(): String = StaticHelpers.buildString(41, "GeneratedJsonAdapter(PurchaseDetailModel)")
}
