/*
 * Converts between a JSON object with one boolean result key and UserProofreadModel's access
 * property. The key is required: fromJson throws when it is missing or null, and it skips any
 * other key. toJson always writes exactly that one key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class UserProofreadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProofreadModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "access"
    )

    override fun fromJson(reader: JsonReader): UserProofreadModel? {
        // Starts as null, so a null after the loop means result never appeared; an explicit JSON
        // null is rejected earlier, inside the loop.
        var access: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    access = booleanAdapter.fromJson(reader)
                    if (access == null) {
                        throw JsonExceptions.unexpectedNull("access", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A missing result throws missingProperty naming both access and result; if result appears
        // twice, its last value is used.
        return UserProofreadModel(
            access = access ?: throw JsonExceptions.missingProperty("access", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserProofreadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 40 is the exact length of GeneratedJsonAdapter(UserProofreadModel).
        return buildString(40) { append("GeneratedJsonAdapter(").append("UserProofreadModel").append(')') }
    }
}
