/*
 * Reads and writes PaymentChannelsModel JSON with Moshi. fromJson walks the object key by key,
 * hands the list and the flag to child adapters, and records in a bitmask which keys it saw. If
 * both keys appear it calls the primary constructor; otherwise it uses the cached Kotlin defaults
 * constructor so missing fields take their declared defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import app.repository.TextUtils2
import java.lang.reflect.Constructor

class PaymentChannelsModelJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentChannelsModel>() {

    /**
     * The position in this list is the selectName result in fromJson: 0 for "data", 1 for
     * "is_review".
     */
    private val options = JsonReader.Options.of("data", "is_review")

    private val listOfPaymentChannelModelAdapter =
        moshi.adapter<List<PaymentChannelModel>>(
            TypesHelper.newParameterizedType(
                List::class.java,
                PaymentChannelModel::class.java
            ), emptySet(), "channels"
        )

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isReview")


    @Volatile
    private var constructorRef: Constructor<PaymentChannelsModel>? = null

    override fun fromJson(reader: JsonReader): PaymentChannelsModel? {
        var channels: List<PaymentChannelModel>? = null
        var isReview: Boolean? = false
        // Every bit starts set, and each key read clears its own bit (bit 0 for data, bit 1 for
        // is_review), so a bit still set means use the default.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the empty-list
                    // default.
                    channels = listOfPaymentChannelModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "channels", "data", reader
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "isReview", "is_review", reader
                    )
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when both low bits are cleared: {"data":[],"is_review":true} gives 0xfffffffc,
        // while {"data":[]} leaves 0xfffffffe and takes the reflective path with isReview
        // defaulted.
        if (mask == 0xfffffffc.toInt()) {
            return PaymentChannelsModel(channels as List<PaymentChannelModel>, isReview!!)
        } else {
            // The lookup is cached in the volatile field; two threads may both resolve it, but
            // each stores the same constructor.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = PaymentChannelsModel::class.java.getDeclaredConstructor(
                    List::class.java, Boolean::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }

            return localConstructor!!.newInstance(channels, isReview, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaymentChannelsModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("data")
        this.listOfPaymentChannelModelAdapter.toJson(writer, value_.channels)
        writer.name("is_review")
        this.booleanAdapter.toJson(writer, value_.isReview)
        writer.endObject()
    }

    override fun toString(): String = TextUtils2.buildString(42, "GeneratedJsonAdapter(PaymentChannelsModel)")
}
