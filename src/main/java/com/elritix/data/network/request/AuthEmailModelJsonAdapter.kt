/*
 * Converts AuthEmailModel to and from a JSON object with the keys email, email_code and password.
 * fromJson matches each key against the options table and reads its value with a String adapter.
 * It clears one bit of mask0 for each parameter it sees and skips unknown keys. When every key was
 * present it calls the constructor directly. Otherwise it calls the Kotlin defaults constructor,
 * which is found once by reflection and cached in constructorRef, so absent fields take their
 * declared defaults. toJson writes all three keys in the same order every time.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthEmailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthEmailModel>() {

    /**
     * The key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "email_code", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "email")

    /**
     * A separate nullable adapter lets an explicit null for email_code be accepted instead of
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "emailCode")

    @Volatile
    private var constructorRef: Constructor<AuthEmailModel>? = null

    override fun fromJson(reader: JsonReader): AuthEmailModel {
        var email: String? = null
        var emailCode: String? = null
        var password: String? = null
        // Bits 0, 1 and 2 stand for email, emailCode and password. All bits start set, meaning the
        // value has not been read yet.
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
                    email = stringAdapter.fromJson(reader)
                    // A JSON null for a non-null field fails here rather than falling back to the
                    // default.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    emailCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared. For example, {"email":"a"} leaves
        // mask0 at 0xfffffffe, so the reflective path runs and emailCode and password become empty
        // strings. An explicit null for email_code still clears bit 1, so emailCode stays null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthEmailModel(
                email = email as String,
                emailCode = emailCode,
                password = password as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthEmailModel> =
                this.constructorRef ?:
                    AuthEmailModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(
                email,
                emailCode,
                password,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthEmailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("email_code")
        nullableStringAdapter.toJson(writer, value.emailCode)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AuthEmailModel").append(')')
    }
}
