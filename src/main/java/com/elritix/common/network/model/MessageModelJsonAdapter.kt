/*
 * Converts MessageModel to and from JSON objects with Moshi, using the keys code, desc, message
 * and reward_value. fromJson accepts the keys in any order and records in a bit mask which ones
 * arrived. It then calls the primary constructor, or a cached reflective constructor that fills in
 * defaults for the keys that were absent. toJson writes all four keys.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class MessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<MessageModel>() {

    /**
     * The key order here fixes the indices that selectName returns: 0 code, 1 desc, 2 message, 3
     * reward_value.
     */
    private val options = JsonReader.Options.of("code", "desc", "message", "reward_value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * The defaults constructor is looked up on first need and then reused; concurrent first calls
     * may each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MessageModel>? = null

    override fun fromJson(reader: JsonReader): MessageModel? {
        // These starting values reach the constructor only for absent keys, and there the key's
        // mask bit is still set, so the Kotlin defaults constructor replaces them with the
        // declared defaults.
        var code: Int? = 0
        var desc: String? = null
        var message: String? = null
        var rewardValue: Int? = code
        // All 32 bits start set and reading a key clears its bit, so any set bit among the low
        // four marks a parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the adapter yields null, parsing stops with the exception from
                    // JsonExceptions.missingProperty instead of storing null.
                    code = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("code", "code", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("desc", "desc", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("message", "message", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("rewardValue", "reward_value", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // Example: reading all four keys gives -1 & ~0xF = 0xfffffff0, so the direct constructor
        // runs; reading only code and desc leaves 0xfffffffc, whose bits 2 and 3 make message and
        // rewardValue take defaults.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MessageModel(
                code!!,
                desc as String,
                message as String,
                rewardValue!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MessageModel> = this.constructorRef
                ?: MessageModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask argument tells the constructor which values to replace with defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                code,
                desc,
                message,
                rewardValue,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("reward_value")
        intAdapter.toJson(writer, value_.rewardValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageModel)"
    }
}
