/*
 * Reads and writes ChapterHintModel as a JSON object with the keys price, cost_type and discount.
 * fromJson fills three locals and clears one mask bit for each key it sees. When all three keys
 * appeared, it builds the model directly. Otherwise it uses a cached reflective constructor that
 * applies ChapterHintModel's zero defaults to the missing properties. toJson always writes all
 * three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.support.StaticHelpers
import util.JsonExceptions
import java.lang.reflect.Constructor

class ChapterHintModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChapterHintModel>() {

    /**
     * Index order here decides which when branch and which mask bit belongs to each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "cost_type", "discount")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "coin")

    /**
     * Looked up once, on the first object that is missing a key, then reused for later ones.
     */
    @Volatile
    private var constructorRef: Constructor<ChapterHintModel>? = null

    override fun fromJson(reader: JsonReader): ChapterHintModel {
        var coin: Int = 0
        var premium: Int = 0
        var dedicatedPremium: Int = 0
        // Bits 0 to 2 track price, cost_type and discount; a bit still set after the loop means
        // that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three integers throws rather than falling back to
                    // zero.
                    coin = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "coin", "price", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    premium = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "premium", "cost_type", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    dedicatedPremium = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "dedicatedPremium", "discount", reader)
                    mask0 = mask0 and (4.inv())
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // All three keys clear bits 0 to 2: -1 and not 7 gives -8. With only price present the
        // mask is -2, so cost_type and discount receive their default of zero.
        if (mask0 == -8) {
            return ChapterHintModel(coin, premium, dedicatedPremium)
        } else {
            // Some fields were absent: use the synthetic defaults constructor with the mask
            val localConstructor: Constructor<ChapterHintModel> =
                this.constructorRef ?: ChapterHintModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask selects which defaults apply, and the trailing null fills the marker
            // parameter named in the lookup above.
            return localConstructor.newInstance(coin, premium, dedicatedPremium, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChapterHintModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.intAdapter.toJson(writer, value.coin)
        writer.name("cost_type")
        this.intAdapter.toJson(writer, value.premium)
        writer.name("discount")
        this.intAdapter.toJson(writer, value.dedicatedPremium)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label naming the adapter and its model type.
        return StaticHelpers.buildString(38, "GeneratedJsonAdapter(ChapterHintModel)")
    }
}
