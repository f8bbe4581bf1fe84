/*
 * Converts BindDeviceModel to and from a JSON object, with "status" mapped to isBound and "token"
 * to token. Each value goes through a Boolean or String adapter from the Moshi instance. fromJson
 * clears one mask bit per field read and ignores unknown keys. When both bits are cleared it uses
 * the primary constructor. Otherwise the cached defaults constructor receives the mask and
 * supplies false or an empty string for whatever was absent.
 */
package com.elritix.data.network.model

import app.repository.TextUtils2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.support.StaticHelpers
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class BindDeviceModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BindDeviceModel>() {
    @Volatile
    private var constructorRef: Constructor<BindDeviceModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("status", "token")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBound")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Suppress("nullability", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BindDeviceModel {
        // This false never reaches the model on its own: if "status" is absent, bit 0 stays set
        // and the defaults constructor uses its own default.
        var isBound: Boolean? = false
        var token: String? = null
        // With both fields present, -1 and ~1 and ~2 gives ~3, which is -4. With only "status",
        // the mask ends at -2, and bit 1 marks token as missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    isBound =
                        this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "isBound",
                            "status",
                            reader,
                        )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    token =
                        this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "token",
                            "token",
                            reader,
                        )
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("NullAssertions", "NullAssertions", "NullAssertions")
        return if (mask0 == 0x3.inv()) {
            BindDeviceModel(
                isBound = isBound!!,
                token = token!!,
            )
        } else {
            // Fields missing from the JSON are filled in by the defaults constructor, driven by the mask.
            var constructorRef = this.constructorRef
            @Suppress("NullAssertions")
            if (constructorRef == null) {
                constructorRef =
                    BindDeviceModel::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.defaultConstructorMarker,
                    )
                this.constructorRef = constructorRef
            }
            // The marker argument is null. A missing field's slot holds its placeholder value,
            // which the constructor replaces.
            var instance = constructorRef.newInstance(isBound, token, mask0, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindDeviceModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        // The name "token" is passed here, and no writer.name call comes before the token value
        // written on the next line.
        TextUtils2.writeBooleanField(value_.isBound, this.booleanAdapter, writer, "token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(37, "GeneratedJsonAdapter(BindDeviceModel)")
}
