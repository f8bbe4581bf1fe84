/*
 * Converts an UploadAvatarModel to and from a JSON object with code, desc and data keys. The data
 * key maps to the avatarUrl property. fromJson clears one mask bit for each key it reads. It uses
 * the plain constructor when all three keys appeared, and otherwise a cached reflective
 * constructor that applies the defaults 0, "" and null. Unlike code and desc, data may be JSON
 * null. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

/**
 * GeneratedJsonAdapter for [UploadAvatarModel]
 *
 */
class UploadAvatarModelJsonAdapter(moshi: Moshi) : JsonAdapter<UploadAvatarModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "desc")

    private val nullableAvatarDataModelAdapter: JsonAdapter<AvatarDataModel?> =
            moshi.adapter(AvatarDataModel::class.java, emptySet(), "avatarUrl")

    /**
     * Synthetic constructor that applies defaults for properties missing from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<UploadAvatarModel>? = null

    override fun fromJson(reader: JsonReader): UploadAvatarModel {
        // This starts at 0, not null, because the reflective constructor takes a primitive int.
        // Passing null there through newInstance would throw when code is absent.
        var code: Int? = 0
        var desc: String? = null
        var avatarUrl: AvatarDataModel? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // There is no null check here. An explicit JSON null is stored and the 0x4 bit
                    // is still cleared.
                    avatarUrl = nullableAvatarDataModelAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0x1, 0x2 and 0x4 all cleared.
        if (mask == -8) {
            return UploadAvatarModel(
                    code = code as Int,
                    desc = desc as String,
                    avatarUrl = avatarUrl
            )
        }
        // Example: if desc is missing, the mask is -3 and only bit 0x2 stays set. The constructor
        // then uses "" for desc while keeping the code and avatarUrl that were read.
        val localConstructor: Constructor<UploadAvatarModel> = constructorRef
                ?: UploadAvatarModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        String::class.java, AvatarDataModel::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(code, desc, avatarUrl, mask, null)
    }

    /**
     * A null model throws. A null avatarUrl is handed to its adapter under the data key.
     */
    override fun toJson(writer: JsonWriter, value: UploadAvatarModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        nullableAvatarDataModelAdapter.toJson(writer, value.avatarUrl)
        writer.endObject()
    }

    /**
     * The capacity 39 is the result length: 21 for the prefix, 17 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UploadAvatarModel").append(')')
    }
}
