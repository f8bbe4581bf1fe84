/*
 * Maps AuthorModel to and from a five-key JSON object. One String adapter is shared by the three
 * text fields and one Int adapter by the two numbers. fromJson clears one mask bit per key read.
 * When all five keys were seen, the data class constructor is called directly; otherwise the
 * cached default-argument constructor receives the mask and fills each missing field with its
 * default. toJson always writes all five keys in option order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class AuthorModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorModel>() {

    /**
     * Indices 0 to 4 follow this order and match mask bits 1, 2, 4, 8 and 16, which are cleared
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "author_avatar", "author_name",
            "user_id", "fans_number", "author_home_link"
        )

    /**
     * This one instance serves authorAvatar, authorName and authorHomeLink.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "authorAvatar"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "userId"
    )

    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    /**
     * 21 + 11 + 1 = 33 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthorModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // Zero is only a placeholder; when user_id is absent its mask bit stays set and the
        // constructor uses the default instead of this value.
        var userId: Int = 0
        var fansNumber: Int = 0
        var authorHomeLink: String? = null
        // Each set bit marks a field still to default; the masks applied are -2 for avatar, -3 for
        // name, -5 for user_id, -9 for fans and -17 for home link.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    authorAvatar = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "authorAvatar", "author_avatar", reader
                    )
                    mask0 = mask0 and -2
                }

                1 -> {
                    authorName = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "authorName", "author_name", reader
                    )
                    mask0 = mask0 and -3
                }

                2 -> {
                    // A JSON null for an integer field throws instead of becoming zero.
                    userId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask0 = mask0 and -5
                }

                3 -> {
                    fansNumber = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "fansNumber", "fans_number", reader
                    )
                    mask0 = mask0 and -9
                }

                4 -> {
                    authorHomeLink = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "authorHomeLink", "author_home_link", reader
                    )
                    mask0 = mask0 and -17
                }

                -1 -> {
                    // Unknown keys are skipped whole, including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the five low bits cleared, so every field was read and the string !!
        // cannot fail.
        if (mask0 == -32) {
            return AuthorModel(
                authorAvatar!!,
                authorName!!,
                userId,
                fansNumber,
                authorHomeLink!!
            )
        } else {
            // The parameter list is the five fields, then the int mask, then the marker type; it
            // must stay in step with the constructor's parameter order.
            val localConstructor: Constructor<AuthorModel> =
                this.constructorRef ?: AuthorModel::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: if only author_name and user_id are present, the mask is -1 & -3 & -5 = -7,
            // so avatar, fans and home link take their defaults and the local nulls and zero are
            // ignored.
            return localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthorModel?) {
        // A null model is refused; wrap with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        this.stringAdapter.toJson(writer, value_.authorAvatar)
        writer.name("author_name")
        this.stringAdapter.toJson(writer, value_.authorName)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value_.userId)
        writer.name("fans_number")
        this.intAdapter.toJson(writer, value_.fansNumber)
        writer.name("author_home_link")
        this.stringAdapter.toJson(writer, value_.authorHomeLink)
        writer.endObject()
    }
}
