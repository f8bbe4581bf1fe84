/*
 * Turns a ChannelModel into a four-key JSON object and back. One String adapter serves app_link,
 * channel_name and img, and an Int adapter serves channel_id. fromJson records each key it reads
 * by clearing a bit in mask0. When all four were read it calls the primary constructor; otherwise
 * it calls a cached reflective constructor that takes the mask, so ChannelModel's defaults fill
 * the rest. toJson writes the four keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class ChannelModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelModel>() {

    private val options = JsonReader.Options.of("app_link", "channel_id", "channel_name", "img")

    /**
     * This one adapter instance is reused for all three String properties, not only appLink.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "appLink")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "channelId")

    @Volatile
    private var constructorRef: Constructor<ChannelModel>? = null

    override fun fromJson(reader: JsonReader): ChannelModel {
        var appLink: String? = null
        // channelId starts at 0 because the reflective call unboxes it into a primitive int
        // parameter, where null would make newInstance fail.
        var channelId: Int? = 0
        var channelName: String? = null
        var img: String? = null
        // Bits 0 to 3 stand for app_link, channel_id, channel_name and img, in options order; a
        // bit that is still set means its key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appLink = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("appLink", "app_link", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    channelId = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("channelId", "channel_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    channelName = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("channelName", "channel_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    img = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("img", "img", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; if all were read, the primary constructor is used
        if (mask0 == -16) {
            // -16 is -1 with bits 0 to 3 cleared, so all four locals were set from the JSON and
            // the casts hold.
            return ChannelModel(
                    appLink = appLink as String,
                    channelId = channelId!!,
                    channelName = channelName as String,
                    img = img as String
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Looked up once and stored in constructorRef. The trailing int mask and marker
                // match Kotlin's default-argument constructor form.
                constructorRef = ChannelModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.defaultConstructorMarker)
                this.constructorRef = constructorRef
            }
            // Example: with only app_link and img present, bits 0 and 3 are cleared and mask0 is
            // -10. Bits 1 and 2 stay set, so channelId and channelName get their defaults 0 and
            // "".
            return constructorRef!!.newInstance(
                    appLink,
                    channelId,
                    channelName,
                    img,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ChannelModel?) {
        // A null model throws instead of being written as JSON null; callers wrap the adapter with
        // nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_link")
        stringAdapter.toJson(writer, value_.appLink)
        writer.name("channel_id")
        intAdapter.toJson(writer, value_.channelId)
        writer.name("channel_name")
        stringAdapter.toJson(writer, value_.channelName)
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 equals the length of the label.
        return buildString(34) { append("GeneratedJsonAdapter(ChannelModel)") }
    }
}
