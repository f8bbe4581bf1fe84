/*
 * Converts a registration request to and from a JSON object whose four string fields may each be
 * omitted, in which case the model's default applies. fromJson records in a bit mask which keys it
 * has seen. When all four are present, it calls the regular constructor. Otherwise it calls the
 * Kotlin-generated defaults constructor, which is looked up by reflection on first use and cached
 * in constructorRef. toJson always writes all four keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

/**
 * Adapter to convert between [RegisterModel] and a Json object of parameters
 */
class RegisterModelJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterModel>() {

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; if two threads
     * race, each does its own lookup and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterModel>? = null
    private val options: JsonReader.Options =
        JsonReader.Options.of("mobile", "password", "smscode", "nickname")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): RegisterModel {
        reader.beginObject()
        var mobile: String? = null
        var password: String? = null
        var smsCode: String? = null
        var nickName: String? = null
        // a set bit means the parameter was absent and takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw JsonExceptions.unexpectedNull(
                            "mobile",
                            "mobile",
                            reader
                        )
                    }
                    // Each key that is read clears its own bit: mobile clears bit 0 (1), password
                    // bit 1 (2), smsCode bit 2 (4) and nickName bit 3 (8), in the same order as
                    // the constructor parameters.
                    mask = mask and 1.inv()
                }
                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw JsonExceptions.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    smsCode = stringAdapter.fromJson(reader)
                    if (smsCode == null) {
                        throw JsonExceptions.unexpectedNull(
                            "smsCode",
                            "smscode",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw JsonExceptions.unexpectedNull(
                            "nickName",
                            "nickname",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low four bits cleared is -16, so this branch runs only when every key
        // arrived with a non-null value, which is why the casts below cannot fail. For example, a
        // body with only mobile and password gives -1 and not 1 and not 2 = -4, so the reflective
        // path fills smsCode and nickName with their defaults.
        if (mask == -16) {
            return RegisterModel(
                mobile = mobile as String,
                password = password as String,
                smsCode = smsCode as String,
                nickName = nickName as String
            )
        }
        // the synthetic constructor fills in defaults for the parameters flagged in the mask
        val localConstructor: Constructor<RegisterModel> = this.constructorRef
            ?: RegisterModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Absent fields are passed as null alongside the mask, and the constructor puts its
        // defaults in the flagged positions; the final null fills the marker parameter.
        return localConstructor.newInstance(mobile, password, smsCode, nickName, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RegisterModel?) {
        // A null model is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() is needed to accept null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickName)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 35 equals the length of the appended text.
        return StringBuilder(35).apply { append("GeneratedJsonAdapter(RegisterModel)") }.toString()
    }
}
