/*
 * Converts VIPInfoModel to and from a JSON object with keys is_open, desc and expiry_time. Reading
 * records each key found in a bit mask. When all three keys appear it uses the primary
 * constructor; otherwise a cached reflective defaults constructor fills the gaps with false, an
 * empty string or 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VIPInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VIPInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<VIPInfoModel>? = null

    /**
     * A key's index in this list is the selectName result that the when branches in fromJson match
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_open", "desc", "expiry_time")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isOpen")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    override fun fromJson(reader: JsonReader): VIPInfoModel {
        // isOpen and expiryTime start non-null because reflection rejects null for the primitive
        // boolean and long parameters; these values are only placeholders.
        var isOpen: Boolean? = false
        var desc: String? = null
        var expiryTime: Long? = 0
        // A bit still set after reading marks a property missing from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws JsonDataException instead of falling back to
                    // the default.
                    isOpen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen", "is_open", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every key arrived and the casts cannot fail.
        if (mask == -8) {
            return VIPInfoModel(
                isOpen = isOpen as Boolean,
                desc = desc as String,
                expiryTime = expiryTime as Long
            )
        }
        // Some properties are missing: let the synthetic constructor apply their defaults.
        val localConstructor = constructorRef
            ?: VIPInfoModel::class.java.getDeclaredConstructor(
                Boolean::class.java,
                String::class.java,
                Long::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For {"is_open":true} the mask is -2 and bits 1 and 2 stay set, so the result has isOpen
        // true, desc "" and expiryTime 0.
        return localConstructor.newInstance(isOpen, desc, expiryTime, mask, null)
    }

    /**
     * Always writes all three keys in options order; a null value throws, so nullable values need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VIPInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.isOpen)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is 21 characters for "GeneratedJsonAdapter(", plus 12 for the name, plus one.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("VIPInfoModel").append(')')
        }
    }
}
