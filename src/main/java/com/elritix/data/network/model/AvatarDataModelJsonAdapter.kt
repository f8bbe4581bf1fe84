/*
 * Reads and writes AvatarDataModel as a JSON object with one "avatar_url" string. fromJson clears
 * mask bit 0 when the key is read and then calls the constructor directly. If the key never
 * appears, a reflective default-argument constructor, cached in constructorRef, is invoked with
 * the mask so the empty-string default applies. toJson always emits the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class AvatarDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvatarDataModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "avatarUrl"
    )

    @Volatile
    private var constructorRef: Constructor<AvatarDataModel>? = null

    /**
     * 21 + 15 + 1 = 37 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AvatarDataModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AvatarDataModel {
        var avatarUrl: String? = null
        // Becomes -2 once avatar_url is read and stays -1 if the key is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A present but null avatar_url throws rather than falling back to the
                    // default.
                    avatarUrl = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "avatarUrl", "avatar_url", reader
                    )
                    mask0 = mask0 and -2
                }

                -1 -> {
                    // Extra keys are ignored along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"avatar_url":"x"} gives -2 and builds directly; {} keeps -1 and takes the
        // reflective path.
        if (mask0 == -2) {
            return AvatarDataModel(
                avatarUrl!!
            )
        } else {
            val localConstructor: Constructor<AvatarDataModel> =
                this.constructorRef ?: AvatarDataModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                avatarUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvatarDataModel?) {
        // Null models are refused; use nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar_url")
        this.stringAdapter.toJson(writer, value_.avatarUrl)
        writer.endObject()
    }
}
