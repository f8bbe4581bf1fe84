/*
 * Reads and writes a BookTopicModel as a JSON object with ten keys, using one Int adapter and one
 * String adapter from Moshi for all of them. fromJson walks the object once, stores each known
 * value in a local and clears that key's bit in mask0, and skips unknown keys. If all ten keys
 * were seen it calls the primary constructor. Otherwise it uses a cached constructor that takes
 * the mask, so every absent key gets its declared default. toJson writes all ten keys in options
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

class BookTopicModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookTopicModel>() {

    /**
     * A name's position here is both the index selectName returns and the bit that fromJson clears
     * for it. Adding a key means appending it here, adding a branch and a bit, and updating the
     * all-read constant -1024.
     */
    private val options = JsonReader.Options.of("id", "topic_name", "short_name", "intro",
            "add_time", "add_timeseconds", "topic_cover", "book_num", "read_num", "user_num")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "topicName")

    @Volatile
    private var constructorRef: Constructor<BookTopicModel>? = null

    override fun fromJson(reader: JsonReader): BookTopicModel {
        // Int locals start at 0, not null, because the reflective call unboxes them into primitive
        // int parameters and null would make newInstance fail. Their value is ignored while their
        // bit is set.
        var id: Int? = 0
        var topicName: String? = null
        var shortName: String? = null
        var intro: String? = null
        var addTime: String? = null
        var addTimeSeconds: Int? = 0
        var topicCover: String? = null
        var bookNum: Int? = 0
        var readNum: Int? = 0
        var userNum: Int? = 0
        // Starts with all bits set. Bit n belongs to the nth name in options, so id is bit 0 and
        // user_num is bit 9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed together with its value, so extra fields in the
                    // object are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("id", "id", reader)
                    // Clearing a bit that is already clear changes nothing, so a repeated key only
                    // replaces the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    topicName = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("topicName", "topic_name", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    shortName = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("shortName", "short_name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    intro = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("intro", "intro", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    addTime = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("addTime", "add_time", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    addTimeSeconds = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("addTimeSeconds", "add_timeseconds", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    topicCover = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("topicCover", "topic_cover", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    bookNum = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("bookNum", "book_num", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    readNum = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("readNum", "read_num", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    userNum = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("userNum", "user_num", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; if all were read, the primary constructor is used
        if (mask0 == -1024) {
            // -1024 is -1 with bits 0 to 9 cleared, so every key was read and each local holds a
            // non-null value from the JSON, which the casts rely on.
            return BookTopicModel(
                    id = id!!,
                    topicName = topicName as String,
                    shortName = shortName as String,
                    intro = intro as String,
                    addTime = addTime as String,
                    addTimeSeconds = addTimeSeconds!!,
                    topicCover = topicCover as String,
                    bookNum = bookNum!!,
                    readNum = readNum!!,
                    userNum = userNum!!
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter types must match BookTopicModel's list exactly, with
                // javaPrimitiveType for Int, plus the trailing int mask and marker; otherwise the
                // lookup throws NoSuchMethodException.
                constructorRef = BookTopicModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, JsonExceptions.defaultConstructorMarker)
                this.constructorRef = constructorRef
            }
            // Example: a body with only id and topic_name clears bits 0 and 1, so mask0 is -4.
            // Bits 2 to 9 stay set, so the other eight properties take their "" or 0 defaults.
            return constructorRef!!.newInstance(
                    id,
                    topicName,
                    shortName,
                    intro,
                    addTime,
                    addTimeSeconds,
                    topicCover,
                    bookNum,
                    readNum,
                    userNum,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookTopicModel?) {
        // A null model throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("topic_name")
        stringAdapter.toJson(writer, value_.topicName)
        writer.name("short_name")
        stringAdapter.toJson(writer, value_.shortName)
        writer.name("intro")
        stringAdapter.toJson(writer, value_.intro)
        writer.name("add_time")
        stringAdapter.toJson(writer, value_.addTime)
        writer.name("add_timeseconds")
        intAdapter.toJson(writer, value_.addTimeSeconds)
        writer.name("topic_cover")
        stringAdapter.toJson(writer, value_.topicCover)
        writer.name("book_num")
        intAdapter.toJson(writer, value_.bookNum)
        writer.name("read_num")
        intAdapter.toJson(writer, value_.readNum)
        writer.name("user_num")
        intAdapter.toJson(writer, value_.userNum)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(BookTopicModel)") }
    }
}
