/*
 * Converts AuthModel to and from a JSON object with "user" and "token" keys, delegating the nested
 * user to Moshi's UserModel adapter and the token to its String adapter. Only token has a mask
 * bit, because user has no default: a missing user throws missingProperty on both construction
 * paths. If token was read, the public constructor runs; otherwise a cached reflective
 * default-argument constructor supplies the empty-string default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class AuthModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", "token")

    private val userModelAdapter: JsonAdapter<UserModel> = moshi.adapter(
        UserModel::class.java,
        emptySet(), "user"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "token"
    )

    @Volatile
    private var constructorRef: Constructor<AuthModel>? = null

    /**
     * Capacity 31 is the built length: 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("AuthModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthModel {
        var user: UserModel? = null
        var token: String? = null
        // Only bit 1 (token) is tracked; reading token gives -1 and -3 = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Reading user changes no mask bit, since its presence is checked after the
                    // loop.
                    user = this.userModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "user", "user", reader
                    )
                }

                1 -> {
                    token = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "token", "token", reader
                    )
                    mask0 = mask0 and -3
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"user":{...},"token":"abc"} leaves mask -3 and builds directly; {"user":{...}}
        // leaves -1 and takes the reflective branch, where token is null and its default applies.
        if (mask0 == -3) {
            return AuthModel(
                user = user ?: throw JsonExceptions.missingProperty("user", "user", reader),
                token = token!!
            )
        } else {
            // Looked up once and kept in the volatile field for later calls.
            val localConstructor: Constructor<AuthModel> =
                this.constructorRef ?: AuthModel::class.java.getDeclaredConstructor(
                    UserModel::class.java, String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                user ?: throw JsonExceptions.missingProperty("user", "user", reader),
                token,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthModel?) {
        // Writing a null model throws; wrap with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, token even when it is empty.
        writer.beginObject()
        writer.name("user")
        this.userModelAdapter.toJson(writer, value_.user)
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
