/*
 * Converts AuthMobileModel to and from a JSON object with the keys mobile and password, using one
 * String adapter for both. fromJson skips unknown keys and rejects JSON nulls. It clears bit 0 or
 * bit 1 of mask0 as each key is read. Only when both keys were seen does it call the constructor
 * directly. Otherwise the reflective defaults constructor, cached after the first lookup, fills
 * missing fields with empty strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthMobileModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthMobileModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "mobile")

    /**
     * Cached after the first reflective lookup. It is volatile so other threads see the stored
     * value; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthMobileModel>? = null

    override fun fromJson(reader: JsonReader): AuthMobileModel {
        var mobile: String? = null
        var password: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw Util.unexpectedNull("mobile", "mobile", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared. For example, if only password is given,
        // mask0 ends at 0xfffffffd with bit 0 still set, so mobile defaults to an empty string.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthMobileModel(
                mobile = mobile as String,
                password = password as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthMobileModel> =
                this.constructorRef ?:
                    AuthMobileModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The arguments follow the defaults constructor's signature: the parameters, then
            // mask0, then null for the marker. A null passed for an absent field is replaced by
            // that field's default.
            return localConstructor.newInstance(
                mobile,
                password,
                mask0,
                null
            )
        }
    }

    /**
     * Both keys are always written. A null model throws, so callers that need to write null must
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AuthMobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuthMobileModel").append(')')
    }
}
