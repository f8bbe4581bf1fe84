/*
 * Converts PasswordModel to and from a JSON object with the keys mobile, password and smscode.
 * fromJson gathers values in one pass, then requires mobile and password on both construction
 * paths. Only smscode, the one defaulted parameter, is tracked in mask0. If smscode was present,
 * the constructor is called directly. Otherwise the mask-taking constructor is looked up once by
 * reflection, cached in constructorRef and invoked so that the class default applies.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class PasswordModelJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "password", "smscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mobile")
    /**
     * Looked up like stringAdapter; the difference is that fromJson keeps its null result, so
     * "smscode":null is accepted and still clears bit 2.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "smsCode")
    @Volatile
    private var constructorRef: Constructor<PasswordModel>? = null

    override fun fromJson(reader: JsonReader): PasswordModel {
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        // Bit 2 is cleared when the defaulted smscode property was read
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mobile =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("mobile",
                                "mobile", reader)
                1 -> password =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("password",
                                "password", reader)
                2 -> {
                    smsCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -1 with only bit 2 cleared. Example: {"mobile":"m","password":"p"} leaves
        // mask0 at -1, which takes the reflective path, where the set bit 2 makes smsCode use its
        // default null.
        return if (mask0 == 0xfffffffb.toInt()) {
            PasswordModel(
                    mobile = mobile ?: throw JsonExceptions.missingProperty("mobile", "mobile",
                            reader),
                    password = password ?: throw JsonExceptions.missingProperty("password", "password",
                            reader),
                    smsCode = smsCode
            )
        } else {
            val constructorRef = this.constructorRef ?:
                    PasswordModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A missing mobile is reported before a missing password because arguments are
            // evaluated left to right.
            constructorRef.newInstance(mobile ?: throw JsonExceptions.missingProperty("mobile",
                    "mobile", reader), password ?:
                    throw JsonExceptions.missingProperty("password",
                            "password", reader), smsCode, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PasswordModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        // A null smsCode is emitted as a JSON null or dropped, depending on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(PasswordModel)").toString()
    }
}
