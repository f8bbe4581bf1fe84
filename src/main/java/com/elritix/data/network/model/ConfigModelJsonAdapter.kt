/*
 * Reads and writes ConfigModel as a JSON object with the keys ad_page_num and ad_page, using an
 * Int adapter and the adapter Moshi provides for AdPageConfigModel. fromJson clears bit 0 or bit 1
 * of mask0 as each key is read, so -4 means both keys arrived and the plain constructor is used.
 * Any other mask goes to the cached default-argument constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ad_page_num", "ad_page")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "adPageNum"
    )

    private val adPageConfigModelAdapter: JsonAdapter<AdPageConfigModel> = moshi.adapter(
        AdPageConfigModel::class.java, emptySet(), "adPageConfig"
    )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ConfigModel>? = null

    override fun fromJson(reader: JsonReader): ConfigModel {
        var adPageNum: Int? = 0
        var adPageConfig: AdPageConfigModel? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a JSON null for either known key throws with both the
            // property name and the JSON name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    adPageNum =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "adPageNum",
                            "ad_page_num",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    adPageConfig =
                        adPageConfigModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "adPageConfig",
                            "ad_page",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark fields absent from the JSON; those take the constructor defaults.
        if (mask0 == -4) {
            return ConfigModel(
                adPageNum = adPageNum!!,
                adPageConfig = adPageConfig!!
            )
        } else {
            // Kotlin's default-argument constructor takes the two fields, then the mask, then a
            // marker; the parameter types listed here must match ConfigModel's property types in
            // order.
            val localConstructor: java.lang.reflect.Constructor<ConfigModel> =
                this.constructorRef ?: ConfigModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    AdPageConfigModel::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // For example, a body with only ad_page leaves mask0 at -2, so bit 0 is set and
            // adPageNum takes the constructor default of 0, not the placeholder passed in.
            return localConstructor.newInstance(adPageNum, adPageConfig, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in the same order as options, even when a value equals its
        // default.
        writer.beginObject()
        writer.name("ad_page_num")
        intAdapter.toJson(writer, value.adPageNum)
        writer.name("ad_page")
        adPageConfigModelAdapter.toJson(writer, value.adPageConfig)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfigModel)"
    }
}
