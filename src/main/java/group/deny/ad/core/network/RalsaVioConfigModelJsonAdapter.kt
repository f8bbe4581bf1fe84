/*
 * Reads and writes RalsaVioConfigModel with Moshi's streaming API. fromJson reads the three pool
 * lists through one shared list adapter and common through a PoolCommonConfigModel adapter,
 * clearing one mask bit per key read. When all four keys arrive it calls the primary constructor.
 * Otherwise it reflects the default-argument constructor, caches it in a volatile field, and
 * passes the mask so absent properties take their declared defaults. toJson always writes all four
 * keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import typeutil.TypesHelper

class RalsaVioConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RalsaVioConfigModel>() {
    /**
     * Index order decides both the when branch and the bit: pool_high is 0 (bit 0x1), and so on
     * through common at 3 (bit 0x8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pool_high",
        "pool_middle",
        "pool_bottom",
        "common",
    )

    /**
     * A single adapter for List<PoolConfigModel> serves all three pool keys.
     */
    private val listOfPoolConfigModelAdapter: JsonAdapter<List<PoolConfigModel>> =
        moshi.adapter(
            TypesHelper.parameterizedType(
                List::class.java,
                PoolConfigModel::class.java,
            ),
            emptySet(),
            "high",
        )

    private val poolCommonConfigModelAdapter: JsonAdapter<PoolCommonConfigModel> =
        moshi.adapter(
            PoolCommonConfigModel::class.java,
            emptySet(),
            "common",
        )

    /**
     * Cached default-argument constructor; volatile so a value set by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<RalsaVioConfigModel>? = null

    override fun fromJson(reader: JsonReader): RalsaVioConfigModel {
        var high: List<PoolConfigModel>? = null
        var middle: List<PoolConfigModel>? = null
        var low: List<PoolConfigModel>? = null
        var common: PoolCommonConfigModel? = null
        // All bits set; only bits 0 to 3 ever get cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    high = listOfPoolConfigModelAdapter.fromJson(reader)
                    // A present key whose adapter yields null fails the parse rather than taking
                    // the empty-list default.
                    if (high == null) {
                        throw JsonExceptions.missingProperty("high", "pool_high", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    middle = listOfPoolConfigModelAdapter.fromJson(reader)
                    if (middle == null) {
                        throw JsonExceptions.missingProperty("middle", "pool_middle", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    low = listOfPoolConfigModelAdapter.fromJson(reader)
                    if (low == null) {
                        throw JsonExceptions.missingProperty("low", "pool_bottom", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    common = poolCommonConfigModelAdapter.fromJson(reader)
                    if (common == null) {
                        throw JsonExceptions.missingProperty("common", "common", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning all keys were present. Example: with
        // only common missing, mask is -8, bit 3 stays set, and the reflected constructor supplies
        // PoolCommonConfigModel().
        if (mask == -16) {
            return RalsaVioConfigModel(
                high as List<PoolConfigModel>,
                middle as List<PoolConfigModel>,
                low as List<PoolConfigModel>,
                common as PoolCommonConfigModel,
            )
        }
        val localConstructor: Constructor<RalsaVioConfigModel>? = this.constructorRef
        if (localConstructor == null) {
            // The parameters are the four properties, the int bitmask, then the marker type,
            // matching Kotlin's default-argument constructor. Absent arguments are passed as null
            // and replaced by defaults because their bits remain set.
            val constructor =
                RalsaVioConfigModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    PoolCommonConfigModel::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                )
            this.constructorRef = constructor
            return constructor.newInstance(
                high,
                middle,
                low,
                common,
                mask,
                null,
            )
        } else {
            return localConstructor.newInstance(
                high,
                middle,
                low,
                common,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all four keys unconditionally, even empty lists, so the output reads back through the
     * all-present path.
     */
    override fun toJson(writer: JsonWriter, value: RalsaVioConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pool_high")
        listOfPoolConfigModelAdapter.toJson(writer, value.high)
        writer.name("pool_middle")
        listOfPoolConfigModelAdapter.toJson(writer, value.middle)
        writer.name("pool_bottom")
        listOfPoolConfigModelAdapter.toJson(writer, value.low)
        writer.name("common")
        poolCommonConfigModelAdapter.toJson(writer, value.common)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RalsaVioConfigModel").append(')')
    }
}
