/*
 * Maps PoolConfigModel to and from a JSON object with the keys pool_ad_type, pool_ad_platform,
 * pool_ad_id and pool_ad_weight. One String adapter serves the three text fields and an Int
 * adapter serves the weight. While reading, each known key clears one bit of a mask. The final
 * mask decides between the primary constructor and a lazily cached reflective constructor that
 * fills absent fields with the model's defaults. Writing always emits all four keys, defaults
 * included.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class PoolConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<PoolConfigModel>() {

    /**
     * The position in this list is the selectName result matched by the when branches, so any
     * reordering must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pool_ad_type",
        "pool_ad_platform",
        "pool_ad_id",
        "pool_ad_weight"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet<Annotation>(),
            "adType"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "weight")

    /**
     * This is filled on first use of the defaults path; concurrent first calls may each look it up
     * and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PoolConfigModel>? = null

    override fun fromJson(reader: JsonReader): PoolConfigModel {
        reader.beginObject()
        var adType: String? = null
        var adNetwork: String? = null
        var adId: String? = null
        var weight: Int? = 0
        // Bits 0 to 3 correspond to adType, adNetwork, adId and weight; a bit still set means that
        // key was absent.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    adType = stringAdapter.fromJson(reader)
                    // A JSON null is rejected instead of falling back to the default; the same
                    // holds for the other three fields.
                    if (adType == null) throw JsonExceptions.unexpectedNull(
                        "adType", "pool_ad_type", reader
                    )
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    adNetwork = stringAdapter.fromJson(reader)
                    if (adNetwork == null) throw JsonExceptions.unexpectedNull(
                        "adNetwork", "pool_ad_platform", reader
                    )
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    adId = stringAdapter.fromJson(reader)
                    if (adId == null) throw JsonExceptions.unexpectedNull(
                        "adId", "pool_ad_id", reader
                    )

                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    weight = intAdapter.fromJson(reader)
                    if (weight == null) throw JsonExceptions.unexpectedNull(
                        "weight", "pool_ad_weight", reader
                    )

                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 (-16) means all four bits were cleared, so every local is non-null. A
        // repeated key just overwrites its local.
        return if (mask == 0xFFFFFFF0.toInt()) {
            PoolConfigModel(
                adType = adType!!,
                adNetwork = adNetwork!!,
                adId = adId!!,
                weight = weight!!
            )
        } else {
            // Example: with only pool_ad_type and pool_ad_id present, the mask is 0xFFFFFFFA (-6).
            // Bits 1 and 3 are set, so the synthetic constructor takes adNetwork and weight from
            // the model's defaults and ignores the null and 0 passed for them.
            val localConstructor: Constructor<PoolConfigModel> =
                this.constructorRef ?: PoolConfigModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Integer.TYPE, Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                adType, adNetwork, adId, weight, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PoolConfigModel?) {
        // Unlike a missing field when reading, a null model has no fallback; nullable values need
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("pool_ad_type")
        stringAdapter.toJson(writer, value_.adType)
        writer.name("pool_ad_platform")
        stringAdapter.toJson(writer, value_.adNetwork)
        writer.name("pool_ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("pool_ad_weight")
        intAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 matches the length of GeneratedJsonAdapter(PoolConfigModel).
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PoolConfigModel")
            append(')')
        }
    }
}
