/*
 * Converts DiscountProductModel to and from a JSON object. The constructor asks Moshi for one
 * adapter per field type, including parameterized List adapters, and every fromJson and toJson
 * call shares them. fromJson starts each local at the model's default and overwrites it for each
 * matched key. It builds the model only after endObject returns. toJson writes all ten keys in
 * declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions

class DiscountProductModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountProductModel>() {
    /**
     * selectName returns the position in this list, so "product_id" is 0 and "images" is 9; the
     * branch numbers in fromJson rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "currency",
            "coin_name", "price", "average_reduction", "rule_desc", "discount_rank",
            "buy_image_url", "privileges", "images")
    /**
     * This one String adapter serves all six string properties, not only skuId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "skuId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "price")
    /**
     * The element type is passed as a parameterized List type, so Moshi builds a list adapter that
     * decodes each element as a DiscountRankModel.
     */
    private val listOfDiscountRankModelAdapter: JsonAdapter<List<DiscountRankModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, DiscountRankModel::class.java),
            emptySet(), "discountRank")
    private val listOfPrivilegeModelAdapter: JsonAdapter<List<PrivilegeModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, PrivilegeModel::class.java),
            emptySet(), "privileges")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    /**
     * 42 is the exact result length: 21 for the prefix, 20 for "DiscountProductModel" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DiscountProductModel").append(')') }

    override fun fromJson(reader: JsonReader): DiscountProductModel {
        // Fields absent from the JSON keep the model's default values
        var skuId: String = ""
        var currencyCode: String = ""
        var coinName: String = ""
        var price: Int = 0
        var averageReduction: String = ""
        var ruleDesc: String = ""
        var discountRank: List<DiscountRankModel> = listOf()
        var imageUrl: String = ""
        var privileges: List<PrivilegeModel> = listOf()
        var images: List<String> = listOf()
        reader.beginObject()
        while (reader.hasNext()) {
            // For unknown keys (-1), both name and value are skipped, so extra fields do not break
            // parsing. A repeated known key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> skuId = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("skuId", "product_id", reader)
                1 -> currencyCode = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currencyCode", "currency", reader)
                2 -> coinName = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("coinName", "coin_name", reader)
                3 -> price = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
                4 -> averageReduction = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("averageReduction", "average_reduction", reader)
                5 -> ruleDesc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("ruleDesc", "rule_desc", reader)
                // An explicit null for a list throws just as it does for scalars; only an absent
                // key leaves the empty-list default.
                6 -> discountRank = this.listOfDiscountRankModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("discountRank", "discount_rank", reader)
                7 -> imageUrl = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("imageUrl", "buy_image_url", reader)
                8 -> privileges = this.listOfPrivilegeModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("privileges", "privileges", reader)
                9 -> images = this.listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("images", "images", reader)
            }
        }
        // endObject consumes the closing brace, leaving the reader at whatever follows this
        // object, such as the next element of an enclosing array.
        reader.endObject()
        return DiscountProductModel(
            skuId = skuId,
            currencyCode = currencyCode,
            coinName = coinName,
            price = price,
            averageReduction = averageReduction,
            ruleDesc = ruleDesc,
            discountRank = discountRank,
            imageUrl = imageUrl,
            privileges = privileges,
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: DiscountProductModel?) {
        // Null is rejected here; nullSafe() wraps the adapter when nullable values must be
        // written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        this.stringAdapter.toJson(writer, value.skuId)
        writer.name("currency")
        this.stringAdapter.toJson(writer, value.currencyCode)
        writer.name("coin_name")
        this.stringAdapter.toJson(writer, value.coinName)
        writer.name("price")
        this.intAdapter.toJson(writer, value.price)
        writer.name("average_reduction")
        this.stringAdapter.toJson(writer, value.averageReduction)
        writer.name("rule_desc")
        this.stringAdapter.toJson(writer, value.ruleDesc)
        writer.name("discount_rank")
        // Lists go through their list adapters, so an empty list is written as [] and is not
        // omitted.
        this.listOfDiscountRankModelAdapter.toJson(writer, value.discountRank)
        writer.name("buy_image_url")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("privileges")
        this.listOfPrivilegeModelAdapter.toJson(writer, value.privileges)
        writer.name("images")
        this.listOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
