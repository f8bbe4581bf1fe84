/*
 * Converts FuelPackageCardDetailModel to and from a six-key JSON object. fromJson maps each
 * recognised key to an index through options and reads Strings or Ints with two shared adapters.
 * It clears one mask bit per key read. When all six bits are cleared it calls the plain
 * constructor; otherwise it hands the mask to a reflectively found default-argument constructor
 * that is cached after first use. toJson emits the six keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class FuelPackageCardDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FuelPackageCardDetailModel>() {
    /**
     * Index positions 0 to 5 must line up with the when branches and their mask bits 1, 2, 4, 8,
     * 0x10 and 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "currency",
        "price_value",
        "coin",
        "premium",
        "type",
    )
    /**
     * Used for productId, currency and type. A JSON null for any of them is rejected rather than
     * defaulted.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "productId",
    )
    /**
     * Used for priceValue, coin and premium.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "priceValue",
    )

    @Volatile
    private var constructorRef: Constructor<FuelPackageCardDetailModel>? = null

    /**
     * 48 is 21 prefix characters, 26 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FuelPackageCardDetailModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FuelPackageCardDetailModel {
        // The String locals start null and the Int locals start 0. These values are only
        // placeholders, passed on but ignored whenever their key was missing.
        var productId: String? = null
        var currency: String? = null
        var priceValue: Int? = 0
        var coin: Int? = 0
        var premium: Int? = 0
        var type: String? = null
        // Starts at -1 with all bits set. Only the low six bits are ever cleared, one per key
        // read; a duplicate key clears the same bit again and overwrites the value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    productId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "productId",
                        "product_id",
                        reader,
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    currency = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "currency",
                        "currency",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    priceValue = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "priceValue",
                        "price_value",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                3 -> {
                    coin = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("coin", "coin", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "premium",
                        "premium",
                        reader,
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    type = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    // Unrecognised keys are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits clear, meaning every key was read, so the casts below
        // are sure to succeed. For example, JSON with only product_id and coin gives 0xfffffff6,
        // so currency, priceValue, premium and type take their defaults.
        if (mask == 0xffffffc0.toInt()) {
            return FuelPackageCardDetailModel(
                productId = productId as String,
                currency = currency as String,
                priceValue = priceValue as Int,
                coin = coin as Int,
                premium = premium as Int,
                type = type as String,
            )
        }
        // Properties missing from the JSON keep their mask bit, so the synthetic constructor applies their defaults.
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            // The parameter list mirrors the six properties in order, followed by the Int mask and
            // the marker type.
            localConstructorRef = FuelPackageCardDetailModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // Passes the mask so that every argument whose bit is set is replaced by its declared
        // default. The null fills the marker parameter.
        return localConstructorRef.newInstance(
            productId,
            currency,
            priceValue,
            coin,
            premium,
            type,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FuelPackageCardDetailModel?,
    ) {
        // Writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("price_value")
        intAdapter.toJson(writer, value.priceValue)
        writer.name("coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
