/*
 * Parses and writes FeedDetailReplyModel as a JSON object with five keys. One shared String
 * adapter handles the three text fields, a primitive long adapter handles the seconds value and a
 * list adapter handles the images. fromJson clears one mask bit for each key it reads. With all
 * five present it calls the primary constructor; otherwise the cached reflective default-argument
 * constructor supplies the defaults declared on the model. toJson writes the keys in the same
 * fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.repository.TextUtils2
import app.support.StaticHelpers
import types.TypesHelper
import java.lang.reflect.Constructor

class FeedDetailReplyModelJsonAdapter(moshi: Moshi) : JsonAdapter<FeedDetailReplyModel>() {

    @Volatile
    private var constructorRef: Constructor<FeedDetailReplyModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of(
        "adm_name",
        "adm_content",
        "adm_ctime",
        "adm_timeseconds",
        "reply_feed_images"
    )

    /**
     * Shared by the three string keys adm_name, adm_content and adm_ctime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "admName")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "replyTimeSeconds")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        TypesHelper.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "replyImages",
    )

    override fun fromJson(reader: JsonReader): FeedDetailReplyModel {
        var admName: String? = null
        var admContent: String? = null
        var admCtime: String? = null
        // 0L rather than null, because the reflective call passes this into a primitive long
        // parameter even when adm_timeseconds is absent.
        var replyTimeSeconds: Long? = 0L
        var replyImages: List<String>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any of the five keys throws, because their properties are
            // non-null; unknown keys are skipped together with their value.
            when (reader.selectName(options)) {
                0 -> {
                    admName = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("admName", "adm_name", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    admContent = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("admContent", "adm_content", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    admCtime = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("admCtime", "adm_ctime", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    replyTimeSeconds = longAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("replyTimeSeconds", "adm_timeseconds", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    replyImages = listOfStringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("replyImages", "reply_feed_images", reader)
                    // Bit 4 (0x10) belongs to the fifth key, so each option index keeps its own
                    // bit.
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 0 to 4 cleared. If only adm_timeseconds were missing, bit 3 would
        // stay set, the mask would be -24, and the default 0 would come from the constructor.
        if (mask == -32) {
            return FeedDetailReplyModel(
                admName = admName as String,
                admContent = admContent as String,
                admCtime = admCtime as String,
                replyTimeSeconds = replyTimeSeconds as Long,
                replyImages = replyImages as List<String>
            )
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val localConstructor = constructorRef ?: FeedDetailReplyModel::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            List::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments follow the declared parameter order, then the mask with a set bit for each
        // absent key, then a null for the marker parameter.
        return localConstructor.newInstance(admName, admContent, admCtime, replyTimeSeconds, replyImages, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FeedDetailReplyModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("adm_name")
        stringAdapter.toJson(writer, value.admName)

        writer.name("adm_content")
        stringAdapter.toJson(writer, value.admContent)

        writer.name("adm_ctime")
        stringAdapter.toJson(writer, value.admCtime)

        writer.name("adm_timeseconds")
        // The helper receives the next key, and the image list is written straight after it, so
        // these calls must stay in this order.
        TextUtils2.writeLongField(value.replyTimeSeconds, longAdapter, writer, "reply_feed_images")
        listOfStringAdapter.toJson(writer, value.replyImages)
        writer.endObject()
    }

    override fun toString(): String {
        return StaticHelpers.buildString(42, "GeneratedJsonAdapter(FeedDetailReplyModel)")
    }
}
