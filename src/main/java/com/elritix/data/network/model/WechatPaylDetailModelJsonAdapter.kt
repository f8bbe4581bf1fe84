/*
 * Converts WechatPaylDetailModel to and from a JSON object with seven string keys, using one Moshi
 * String adapter for every value. fromJson accepts keys in any order and clears one mask bit per
 * key read. When all seven arrive it calls the constructor directly; otherwise it calls a cached
 * reflective default-arguments constructor, so missing keys take the model's declared defaults.
 * toJson always writes all seven keys in a fixed order, and the key order in options, the when
 * indices and the mask bits must stay aligned.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class WechatPaylDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WechatPaylDetailModel>() {
    /**
     * Looked up on first need and reused; if two threads race, both do the lookup and either
     * stored result works, because they describe the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WechatPaylDetailModel>? = null

    /**
     * selectName returns a key's index in this list, so appid is 0 and sign is 6, matching the
     * when branches and the mask bit each branch clears.
     */
    private val options = JsonReader.Options.of(
        "appid", "partnerid", "prepayid",
        "package", "noncestr", "timestamp", "sign"
    )

    /**
     * The "appid" argument only labels Moshi's error messages; this one adapter serves all seven
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appid")

    override fun toString(): String = "GeneratedJsonAdapter(WechatPaylDetailModel)"

    override fun fromJson(reader: JsonReader): WechatPaylDetailModel? {
        reader.beginObject()
        // Each cleared bit marks a parameter read from JSON; unset ones take the model's defaults.
        var mask = -1
        // Each stays null until its key is read, and a JSON null for any key throws, so none can
        // end up null once its bit is cleared.
        var appIdValue: String? = null
        var partnerIdValue: String? = null
        var prepayIdValue: String? = null
        var packageNameValue: String? = null
        var nonceStrValue: String? = null
        var timestampValue: String? = null
        var signValue: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its value, so the reader is left at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appIdValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("appid", "appid", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    partnerIdValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("partnerid", "partnerid", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    prepayIdValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("prepayid", "prepayid", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    packageNameValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("packageField", "package", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    nonceStrValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("noncestr", "noncestr", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    timestampValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    signValue = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("sign", "sign", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // -1 with the low seven bits cleared is -128, so this holds only when every key was read,
        // which makes the casts below succeed.
        if (mask == -128) {
            return WechatPaylDetailModel(
                appId = appIdValue as String,
                partnerId = partnerIdValue as String,
                prepayId = prepayIdValue as String,
                packageName = packageNameValue as String,
                nonceStr = nonceStrValue as String,
                timestamp = timestampValue as String,
                sign = signValue as String
            )
        }
        // Example: JSON with only appid and sign gives mask -1 - 1 - 64 = -66, leaving bits 1 to 5
        // set so the constructor uses defaults for those five parameters and ignores the nulls
        // passed for them.
        val localConstructor = this.constructorRef
            ?: WechatPaylDetailModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
            appIdValue, partnerIdValue, prepayIdValue, packageNameValue,
            nonceStrValue, timestampValue, signValue, mask, null
        )
    }

    /**
     * A null model is rejected; to write JSON null, wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WechatPaylDetailModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every property is written, defaults included, so the output always carries all seven
        // keys.
        writer.beginObject()
        writer.name("appid")
        stringAdapter.toJson(writer, value.appId)
        writer.name("partnerid")
        stringAdapter.toJson(writer, value.partnerId)
        writer.name("prepayid")
        stringAdapter.toJson(writer, value.prepayId)
        writer.name("package")
        stringAdapter.toJson(writer, value.packageName)
        writer.name("noncestr")
        stringAdapter.toJson(writer, value.nonceStr)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.endObject()
    }
}
