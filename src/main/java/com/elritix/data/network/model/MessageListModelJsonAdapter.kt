/*
 * Reads and writes MessageListModel as a JSON object with five snake_case keys. fromJson reads
 * keys in any order and skips unknown ones. Each known value goes through the Int, String or Long
 * adapter, and bit 1, 2, 4, 8 or 16 of mask is cleared to record it. Only when all five were read
 * does it call the constructor directly; otherwise it passes the mask to Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef. toJson always writes all five
 * keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import app.support.StaticHelpers

class MessageListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageListModel>() {

    @Volatile
    private var constructorRef: Constructor<MessageListModel>? = null

    /**
     * Order here fixes the selectName index and therefore the branch and bit: id is 0/bit 1, and
     * add_time is 4/bit 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content", "status_code",
        "add_time")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * One instance serves title, content and statusCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "addTime")

    override fun toString(): String = StaticHelpers.buildString(38,
        "GeneratedJsonAdapter(MessageListModel)")

    override fun fromJson(reader: JsonReader): MessageListModel {
        // id and addTime start at zero rather than null because they fill primitive parameters of
        // the reflective constructor, where null could not be unboxed; when absent, their set bits
        // make the constructor use the declared defaults instead.
        var id: Int? = 0
        var title: String? = null
        var content: String? = null
        var statusCode: String? = null
        var addTime: Long? = 0L

        reader.beginObject()
        // A cleared bit marks a property read from JSON; set bits use the model's defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of using the default 0; only a missing key
                    // yields the default.
                    id = intAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("id",
                        "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("content",
                        "content", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    statusCode = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("statusCode",
                        "status_code", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    addTime = longAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("addTime",
                        "add_time", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 means all five low bits are cleared. Example: JSON with only id and title gives -1 &
        // ~1 & ~2 = -4, so the reflective call runs and content, statusCode and addTime get "", ""
        // and 0.
        return if (mask == -32) {
            MessageListModel(
                id = id as Int,
                title = title as String,
                content = content as String,
                statusCode = statusCode as String,
                addTime = addTime as Long
            )
        } else {
            // The parameter types must match the property order exactly, followed by the int mask
            // and the trailing marker type.
            val constructorRef = this.constructorRef ?: MessageListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask comes after the five properties, and null fills the marker parameter.
            constructorRef.newInstance(id, title, content, statusCode, addTime, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MessageListModel?) {
        // Null is rejected here; callers needing nullable output must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("status_code")
        stringAdapter.toJson(writer, value_.statusCode)
        writer.name("add_time")
        longAdapter.toJson(writer, value_.addTime)
        writer.endObject()
    }
}
