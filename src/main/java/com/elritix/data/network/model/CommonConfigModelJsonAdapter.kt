/*
 * Reads and writes CommonConfigModel as a JSON object with the keys kpAdsYc (a Long) and forcedAds
 * (a list of ForceAdModel). fromJson records in mask1 which of the two keys appeared. When both
 * did, the constructor is called directly; otherwise the reflective default-argument constructor,
 * cached in constructorRef, fills the missing value with the class's default. toJson always writes
 * both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import ni.JsonExceptions

class CommonConfigModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommonConfigModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "kpAdsYc", "forcedAds"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, 
        emptySet(), "hotOpenAppAdDelay")

    private val listOfForceAdModelAdapter: JsonAdapter<List<ForceAdModel>> = moshi.adapter(Types.
        newParameterizedType(List::class.java,ForceAdModel::class.java),  emptySet(), "forceAd")

    @Volatile
    private var constructorRef: Constructor<CommonConfigModel>? = null

    override fun fromJson(reader: JsonReader): CommonConfigModel {
        var hotOpenAppAdDelay = 0L
        var forceAd: List<ForceAdModel>? = null
        // Bit 0 tracks kpAdsYc and bit 1 tracks forcedAds. Both start set and are cleared as each
        // key is read, while unknown keys are skipped.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hotOpenAppAdDelay = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("hotOpenAppAdDelay",
                            "kpAdsYc",
                            reader)
                    mask1 = (mask1 and 0x1.inv())
                }
                1 -> {
                    // An explicit JSON null for forcedAds throws instead of falling back to the
                    // empty list.
                    forceAd = listOfForceAdModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("forceAd",
                            "forcedAds",
                            reader)
                    mask1 = (mask1 and 0x2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. With only kpAdsYc present, mask1 is
        // 0xfffffffe, so the reflective path leaves forceAd at emptyList().
        return if (mask1 == 0xfffffffc.toInt()) {
            CommonConfigModel(
                hotOpenAppAdDelay,
                forceAd as List<ForceAdModel>
            )
        } else {
            // The types must match the synthetic constructor: the Long, the List (written as
            // MutableList), the Int mask, then the marker type.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommonConfigModel> =
                this.constructorRef ?: CommonConfigModel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask makes the constructor ignore the placeholder 0L or null for each absent
            // key, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                hotOpenAppAdDelay,
                forceAd,
                mask1,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter,value_: CommonConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kpAdsYc")
        longAdapter.toJson(writer, value_.hotOpenAppAdDelay)
        writer.name("forcedAds")
        listOfForceAdModelAdapter.toJson(writer, value_.forceAd)
        writer.endObject()
    }

    /**
     * 39 is 21 + 17 + 1, the exact length of the result string.
     */
    override fun toString(): String = StringBuilder(39).run {
        append("GeneratedJsonAdapter(").append("CommonConfigModel").append(')')
        toString()
    }
}
