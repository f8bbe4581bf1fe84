/*
 * Converts CouponPopupModel to and from JSON with the keys code, desc, message and a nested data
 * object. fromJson starts each local at the model's default and overwrites it only when a matching
 * key carries a non-null value, then calls the constructor with all four arguments. The nested
 * object goes through the adapter Moshi returns for CouponPopupInfoModel, so that adapter's
 * parsing rules apply inside data.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions

class CouponPopupModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponPopupModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "desc", "message", "data")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    private val couponPopupInfoModelAdapter: JsonAdapter<CouponPopupInfoModel> =
        moshi.adapter(CouponPopupInfoModel::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CouponPopupModel {
        // A missing key keeps these starting values, so no bit mask or reflection is needed here;
        // if the model's defaults change, these values must change too for missing keys to behave
        // the same.
        var code: Int? = 0
        var desc: String? = ""
        var message: String? = ""
        // A default info object is built on every call, even when data is present and replaces it.
        var data: CouponPopupInfoModel? = CouponPopupInfoModel()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null throws rather than falling back to the
                // default.
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                1 -> desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                2 -> message = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "message",
                    "message",
                    reader
                )
                3 -> data = couponPopupInfoModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                else -> {
                    // Keys not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CouponPopupModel(
            code = code ?: 0,
            desc = desc ?: "",
            message = message ?: "",
            data = data ?: CouponPopupInfoModel()
        )
    }

    /**
     * Writes all four keys in fixed order and hands data to the nested adapter; a null value
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: CouponPopupModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("data")
        couponPopupInfoModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 38 is the exact length of GeneratedJsonAdapter(CouponPopupModel).
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("CouponPopupModel")
        append(')')
    }
}
