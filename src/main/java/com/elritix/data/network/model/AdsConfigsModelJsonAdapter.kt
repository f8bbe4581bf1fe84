/*
 * Converts AdsConfigsModel to and from JSON with Moshi, reading update_time and list through child
 * adapters and skipping any other key. fromJson records in a bit mask which defaulted properties
 * it read. It then uses either the plain constructor or Kotlin's default-arguments constructor,
 * found by reflection and cached in constructorRef. toJson always writes both keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsConfigsModel>() {
    /**
     * selectName returns the index of a matched name in this list, so 0 is update_time and 1 is
     * list; an unmatched name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "updateTime")
    private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        AdConfigModel::class.java), emptySet(), "ads")

    override fun fromJson(reader: JsonReader): AdsConfigsModel? {
        var updateTime_: Long = 0L
        // Each cleared bit marks a property read from JSON instead of taking its default
        var mask0 = -1
        var ads_: MutableMap<String, AdConfigModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime_ = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime",
                        "update_time", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    ads_ = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?:
                    throw unexpectedNull("ads", "list", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so this holds only when both keys were read;
        // ads_ was then assigned a non-null map, and the direct constructor can be used.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            AdsConfigsModel(updateTime_, ads_ as MutableMap<String, AdConfigModel>)
        } else {
            // If, say, only update_time is present, mask0 is 0xFFFFFFFE; bit 1 is still set, so
            // the constructor fills ads with an empty map and ignores the null ads_. The trailing
            // null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?:
            AdsConfigsModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            localConstructor.newInstance(updateTime_,
                ads_,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsConfigsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("list")
        mutableMapOfStringAdConfigModelAdapter.toJson(writer, value_.ads)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length: 21 for the prefix with its parenthesis, 15 for the
     * class name and 1 for the closing one.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')')
    }

    /**
     * Volatile so a constructor that one thread looks up and stores is visible to other threads;
     * it stays null until the first default-path call.
     */
    @Volatile
    private var constructorRef: Constructor<AdsConfigsModel>? = null
}
