/*
 * Converts WechatPayModel to and from a JSON object with the single key payload. The nested object
 * is delegated to a Moshi adapter for WechatPaylDetailModel. fromJson marks the key in mask0 and
 * then picks either the primary constructor or a cached reflected defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions
import app.support.StaticHelpers

class WechatPayModelJsonAdapter(moshi: Moshi) : JsonAdapter<WechatPayModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")
    private val nullableWechatPaylDetailModelAdapter: JsonAdapter<WechatPaylDetailModel?> = moshi.adapter(WechatPaylDetailModel::class.java, emptySet(), "detail")
    @Volatile
    private var constructorRef: Constructor<WechatPayModel>? = null

    override fun fromJson(reader: JsonReader): WechatPayModel {
        reader.beginObject()
        var detail: WechatPaylDetailModel? = null
        // A cleared bit marks the property as present in the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and stored, so present-but-null and absent both end
                    // with detail equal to null.
                    detail = nullableWechatPaylDetailModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

            }
        }
        reader.endObject()
        // Only bit 0 is used, so -2 means payload arrived and -1 means it did not.
        if (mask0 == -2) {
            return WechatPayModel(
                detail = detail
            )
        } else {
            // The missing property is filled in by the synthetic defaults constructor
            val localConstructor: Constructor<WechatPayModel> = this.constructorRef ?: WechatPayModel::class.java.getDeclaredConstructor(WechatPaylDetailModel::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // With bit 0 still set, the defaults constructor uses the declared default for detail
            // instead of the passed null; the last null fills the marker parameter.
            return localConstructor.newInstance(
                detail,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WechatPayModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        // Writes the payload key even when detail is null, passing that null to the nullable
        // adapter.
        nullableWechatPaylDetailModelAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(36, "GeneratedJsonAdapter(WechatPayModel)")
}
