/*
 * Converts PoolConfigModel to and from JSON using the four pool_ad_ keys. fromJson clears one mask
 * bit for each key it reads. When all four were read it calls the constructor directly; otherwise
 * it reflectively calls the default-filling constructor, cached in constructorRef, so missing keys
 * take the model's defaults. One string adapter serves all three string fields, and toJson always
 * writes all four keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonExceptions
import java.lang.reflect.Constructor

class PoolConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PoolConfigModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("pool_ad_type", "pool_ad_platform", "pool_ad_id", "pool_ad_weight")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "adType"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "weight"
    )

    @Volatile
    private var constructorRef: Constructor<PoolConfigModel>? = null

    /**
     * 37 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PoolConfigModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PoolConfigModel {
        var adType: String? = null
        var adNetwork: String? = null
        var adId: String? = null
        var weight = 0

        // Bits 0 to 3 stand for pool_ad_type, pool_ad_platform, pool_ad_id and pool_ad_weight. The
        // constants -2, -3, -5 and -9 each clear one of these bits.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws instead of taking the default, and a repeated
                    // key overwrites the earlier value.
                    adType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "adType", "pool_ad_type", reader
                    )
                    mask = mask and -2
                }
                1 -> {
                    adNetwork = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "adNetwork", "pool_ad_platform", reader
                    )
                    mask = mask and -3
                }
                2 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "adId", "pool_ad_id", reader
                    )
                    mask = mask and -5
                }
                3 -> {
                    weight = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "weight", "pool_ad_weight", reader
                    )
                    mask = mask and -9
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -16 means all four bits are clear. Example: only pool_ad_id and pool_ad_weight give -1
        // and -5 and -9 = -13, so the reflective path runs; adType becomes an empty string and
        // adNetwork becomes admob.
        if (mask == -16) {
            return PoolConfigModel(
                adType = adType as String,
                adNetwork = adNetwork as String,
                adId = adId as String,
                weight = weight
            )
        }

        val constructor = constructorRef ?: PoolConfigModel::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            Integer.TYPE, Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The nulls passed for unread strings are replaced by defaults because their mask bits are
        // still set.
        return constructor.newInstance(adType, adNetwork, adId, weight, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PoolConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pool_ad_type")
        stringAdapter.toJson(writer, value.adType)
        writer.name("pool_ad_platform")
        stringAdapter.toJson(writer, value.adNetwork)
        writer.name("pool_ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("pool_ad_weight")
        intAdapter.toJson(writer, value.weight)
        writer.endObject()
    }
}
