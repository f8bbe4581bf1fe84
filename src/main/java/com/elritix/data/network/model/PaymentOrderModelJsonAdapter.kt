/*
 * Converts PaymentOrderModel to and from JSON with Moshi, sharing one int, double, long and string
 * adapter across the eleven fields. fromJson matches each key by index, stores the value in a
 * nullable local and clears that key's bit in a mask, skipping unknown keys. If every key was
 * present it calls the primary constructor; otherwise it uses the cached Kotlin defaults
 * constructor with the mask, so absent fields get their declared defaults. toJson writes all
 * eleven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import app.repository.TextUtils2
import java.lang.reflect.Constructor

class PaymentOrderModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentOrderModel>() {

    /**
     * Position in this list is both the selectName index in fromJson and the mask bit cleared for
     * that key, so reordering or inserting names must be matched in the when branches, the bit
     * constants and the full-mask check.
     */
    private val options = JsonReader.Options.of(
        "order_coin", "order_premium", "order_fee", "order_create", "order_id", "order_status",
        "order_status_desc", "expiry_time", "product_id", "channel_code", "paypal_url"
    )

    /**
     * Shared by coin, premium and status.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "coin")

    private val doubleAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "price")

    /**
     * Shared by createTime and expiryTime.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "createTime")

    /**
     * Shared by all five string fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")


    @Volatile
    private var constructorRef: Constructor<PaymentOrderModel>? = null

    override fun fromJson(reader: JsonReader): PaymentOrderModel? {
        // Number locals start at zero and string locals at null. These starting values reach only
        // the defaults constructor, which ignores them for any key whose bit is still set.
        var coin: Int? = 0
        var premium: Int? = 0
        var price: Double? = 0.0
        var createTime: Long? = 0
        var id: String? = null
        var status: Int? = 0
        var statusDesc: String? = null
        var expiryTime: Long? = 0
        var skuId: String? = null
        var channel: String? = null
        var paypalUrl: String? = null
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for any key throws unexpectedNull naming both the property and
                    // the JSON key, rather than applying the default.
                    coin = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "coin", "order_coin", reader
                    )
                    // Branch n clears bit n: order_coin clears bit 0 (0x1), order_premium bit 1
                    // (0x2), and so on up to paypal_url at bit 10 (0x400).
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "premium", "order_premium", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    price = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "price", "order_fee", reader
                    )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    createTime =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "createTime", "order_create", reader
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "id", "order_id", reader
                    )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    status = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "status", "order_status", reader
                    )
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    statusDesc =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "statusDesc", "order_status_desc", reader
                        )
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    expiryTime =
                        longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "expiryTime", "expiry_time", reader
                        )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "skuId", "product_id", reader
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    channel = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "channel", "channel_code", reader
                    )
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    paypalUrl =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "paypalUrl", "paypal_url", reader
                        )
                    mask = mask and 0xfffffbff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly the low eleven bits cleared, meaning all eleven keys appeared.
        // The non-null assertions and casts then hold because every branch rejects null.
        if (mask == 0xfffff800.toInt()) {
            return PaymentOrderModel(
                coin!!,
                premium!!,
                price!!,
                createTime!!,
                id as String,
                status!!,
                statusDesc as String,
                expiryTime!!,
                skuId as String,
                channel as String,
                paypalUrl as String
            )
        } else {
            // For example, a body with only order_id and order_status leaves the mask at
            // 0xffffffcf (bits 4 and 5 cleared), so this path runs and the other nine fields take
            // their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list is the eleven field types, then the Int mask, then the marker
                // type. The constructor is looked up once and cached in the volatile field, where
                // a race at most repeats the lookup.
                localConstructor = PaymentOrderModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Double::class.java,
                    Long::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            // Absent strings go in as null and absent numbers as zero; the set mask bits make the
            // constructor substitute defaults for them.
            return localConstructor!!.newInstance(
                coin,
                premium,
                price,
                createTime,
                id,
                status,
                statusDesc,
                expiryTime,
                skuId,
                channel,
                paypalUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentOrderModel?) {
        // Rejects a null model outright instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written even when its value equals the default, so the output always
        // carries all eleven keys.
        writer.beginObject()
        writer.name("order_coin")
        this.intAdapter.toJson(writer, value_.coin)
        writer.name("order_premium")
        this.intAdapter.toJson(writer, value_.premium)
        writer.name("order_fee")
        this.doubleAdapter.toJson(writer, value_.price)
        writer.name("order_create")
        this.longAdapter.toJson(writer, value_.createTime)
        writer.name("order_id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("order_status")
        this.intAdapter.toJson(writer, value_.status)
        writer.name("order_status_desc")
        this.stringAdapter.toJson(writer, value_.statusDesc)
        writer.name("expiry_time")
        this.longAdapter.toJson(writer, value_.expiryTime)
        writer.name("product_id")
        this.stringAdapter.toJson(writer, value_.skuId)
        writer.name("channel_code")
        this.stringAdapter.toJson(writer, value_.channel)
        writer.name("paypal_url")
        this.stringAdapter.toJson(writer, value_.paypalUrl)
        writer.endObject()
    }

    override fun toString(): String = TextUtils2.buildString(39, "GeneratedJsonAdapter(PaymentOrderModel)")
}
