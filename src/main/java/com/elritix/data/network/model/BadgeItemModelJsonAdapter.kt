/*
 * Converts BadgeItemModel to and from a JSON object with the keys show, message, multiparty and
 * unread_num. fromJson reads the keys in any order and clears one bit in a mask for each key it
 * finds. When all four keys arrive it uses the plain constructor; otherwise it uses a cached
 * reflective default-arguments constructor. toJson writes the keys in the same order as the
 * options table.
 */
package com.elritix.data.network.model

import app.repository.TextUtils2
import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

class BadgeItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<BadgeItemModel>() {

    /**
     * selectName returns a position in this list, so the when branches 0 to 3 and the mask bits
     * 0x1 to 0x8 must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("show", "message", "multiparty", "unread_num")

    /**
     * Both show and multiparty use this adapter; the name argument only labels errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "show")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "unreadNum")

    @Volatile
    private var constructorRef: Constructor<BadgeItemModel>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BadgeItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): BadgeItemModel {
        // On the reflective path an absent primitive field still passes false or 0, because
        // newInstance cannot unbox null into a boolean or int parameter. message can start as null
        // because its parameter is a reference type.
        var show: Boolean? = false
        var message: String? = null
        var multiparty: Boolean? = false
        var unreadNum: Int? = 0
        // The mask starts with every bit set, so a bit that is still set after the loop marks a
        // key that was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    show = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is an error, while an absent key falls back to the
                    // declared default.
                    if (show == null) {
                        throw JsonExceptions.unexpectedNull("show", "show", reader)
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw JsonExceptions.unexpectedNull("message", "message", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    multiparty = booleanAdapter.fromJson(reader)
                    if (multiparty == null) {
                        throw JsonExceptions.unexpectedNull("multiparty", "multiparty", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    unreadNum = intAdapter.fromJson(reader)
                    if (unreadNum == null) {
                        throw JsonExceptions.unexpectedNull("unreadNum", "unread_num", reader)
                    }
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xfffffff0.toInt()) {
            BadgeItemModel(
        show = show!!,
        message = message!!,
        multiparty = multiparty!!,
        unreadNum = unreadNum!!
            )
        } else {
            // Kotlin's default-arguments constructor takes the field values, then an int mask
            // whose set bits choose the declared defaults, then a marker, which gets null here.
            val localConstructor: Constructor<BadgeItemModel> = this.constructorRef ?:
            BadgeItemModel::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
            show,
                    message,
                    multiparty,
                    unreadNum,
                    mask,
            
            null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BadgeItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("show")
        // The helper also receives the next key, message, and the following line writes that key's
        // value.
        TextUtils2.writeBooleanField(value.show, booleanAdapter, writer, "message")
        stringAdapter.toJson(writer, value.message)
        writer.name("multiparty")
        TextUtils2.writeBooleanField(value.multiparty, booleanAdapter, writer, "unread_num")
        StaticHelpers.writeValueAndEnd(value.unreadNum, intAdapter, writer)
    }
}
