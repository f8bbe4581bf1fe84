/*
 * Converts a product between JSON and PurchaseProductModel with one generic loop instead of a
 * branch per field. fromJson keeps each decoded value in a slot with the same index as its key in
 * names. It then builds the model, filling empty slots from a default instance. toJson pairs names
 * with the field values into a map and writes that as one JSON object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonExceptions

/** Reads and writes PurchaseProductModel; a key left out keeps its default, an explicit null is rejected. */
internal class PurchaseProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseProductModel>() {
    /**
     * The index of each name is the slot index in fromJson and the constructor position; the value
     * list in toJson follows the same order.
     */
    private val names = arrayOf("id", "name", "premium", "price_value", "first", "currency_code", "type",
        "badge_text", "badge_color", "is_open_vip", "vip_premium", "prize", "coin_num", "premium_num")
    private val options = JsonReader.Options.of(*names)
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!)
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!)

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseProductModel)"

    override fun fromJson(reader: JsonReader): PurchaseProductModel {
        // Slots start null, and a slot still null after the loop means the key was absent.
        val v = arrayOfNulls<Any>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            // Slot 3 (price_value) reads an Int, slots 4 (first) and 9 (is_open_vip) read a
            // Boolean, and all others read a String; a new non-String key needs its index added
            // here.
            val adapter = when (i) { 3 -> intAdapter; 4, 9 -> booleanAdapter; else -> stringAdapter }
            v[i] = adapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(names[i], names[i], reader)
        }
        reader.endObject()
        // For example, {"id":"p1","price_value":99} fills only slots 0 and 3, so the result has id
        // "p1" and priceValue 99, with every other field taken from d.
        val d = PurchaseProductModel()
        return PurchaseProductModel(
            v[0] as String? ?: d.id, v[1] as String? ?: d.name, v[2] as String? ?: d.premium,
            v[3] as Int? ?: d.priceValue, v[4] as Boolean? ?: d.first, v[5] as String? ?: d.currencyCode,
            v[6] as String? ?: d.type, v[7] as String? ?: d.badgeText, v[8] as String? ?: d.badgeColor,
            v[9] as Boolean? ?: d.isOpenVip, v[10] as String? ?: d.vipPremium, v[11] as String? ?: d.prize,
            v[12] as String? ?: d.coinNum, v[13] as String? ?: d.premiumNum,
        )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseProductModel?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // toMap keeps the pairs in order, so the keys are written in names order, with Int and
        // Boolean values left unquoted.
        writer.jsonValue(names.zip(listOf(value_.id, value_.name, value_.premium, value_.priceValue, value_.first,
            value_.currencyCode, value_.type, value_.badgeText, value_.badgeColor, value_.isOpenVip, value_.vipPremium,
            value_.prize, value_.coinNum, value_.premiumNum)).toMap())
    }
}
