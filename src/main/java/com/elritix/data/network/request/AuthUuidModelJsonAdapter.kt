/*
 * Converts AuthUuidModel to and from a JSON object with the keys device_id, timestamp and
 * auth_token. fromJson skips unknown keys and rejects JSON nulls for every field. mask0 tracks
 * which of the parameters with defaults were read. Because timestamp has no default it gets no
 * mask bit, and its absence is reported by missingProperty on either construction path. A missing
 * device_id or auth_token sends the call through the cached reflective defaults constructor, which
 * substitutes empty strings.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthUuidModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthUuidModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("device_id", "timestamp", "auth_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "deviceId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AuthUuidModel>? = null

    override fun fromJson(reader: JsonReader): AuthUuidModel {
        var deviceId: String? = null
        var timestamp: Long? = null
        var authToken: String? = null
        // Bit 0 is deviceId and bit 2 is authToken. Bit 1 sits at timestamp's position and is
        // never cleared.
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
                    deviceId = stringAdapter.fromJson(reader)
                    if (deviceId == null) {
                        throw Util.unexpectedNull("deviceId", "device_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // No mask update here, because a required parameter has no default for the
                    // constructor to choose.
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                2 -> {
                    authToken = stringAdapter.fromJson(reader)
                    if (authToken == null) {
                        throw Util.unexpectedNull("authToken", "auth_token", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffa is -1 with bits 0 and 2 cleared and bit 1 still set. For example,
        // {"timestamp":5,"device_id":"d"} ends at 0xfffffffe, so authToken becomes an empty
        // string.
        if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AuthUuidModel(
                deviceId = deviceId as String,
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                authToken = authToken as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthUuidModel> =
                this.constructorRef ?:
                    AuthUuidModel::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The timestamp goes into a primitive long parameter, so it is checked for null first
            // and a missing value throws missingProperty before reflection runs.
            return localConstructor.newInstance(
                deviceId,
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                authToken,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthUuidModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device_id")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("timestamp")
        // timestamp is written as a JSON number through the Long adapter.
        longAdapter.toJson(writer, value.timestamp)
        writer.name("auth_token")
        stringAdapter.toJson(writer, value.authToken)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AuthUuidModel").append(')')
    }
}
