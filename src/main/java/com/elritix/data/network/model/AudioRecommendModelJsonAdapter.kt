/*
 * Reads and writes AudioRecommendModel as a JSON object with Moshi. fromJson decodes the four keys
 * through a list, a Long and an Int delegate, clearing one mask bit for each key it finds. With
 * all four keys present, it calls the primary constructor; otherwise a cached reflective defaults
 * constructor fills in the missing ones. toJson writes data, limit_time, type and pos_id in that
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import app.repository.TextUtils2
import ni.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class AudioRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<AudioRecommendModel>() {

    /**
     * Indices 0 to 3 match the when branches in fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "limit_time", "type", "pos_id")

    /**
     * Delegate for List<BookModel>, built as a parameterized type so that each element decodes as
     * a BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(
        TypesHelper.parameterizedType(List::class.java, BookModel::class.java),
        emptySet(),
        "books"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "limitTime"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "type"
    )

    @Volatile
    private var constructorRef: Constructor<AudioRecommendModel>? = null

    override fun fromJson(reader: JsonReader): AudioRecommendModel {
        var books: List<BookModel>? = null
        // Primitive locals start at 0, so they can be passed to either constructor without casts;
        // only books can stay null.
        var limitTime: Long = 0
        var type: Int = 0
        var posId: Int = 0

        // Each key read clears its own bit. Reading all four keys leaves -1 with bits 0 to 3
        // cleared, which is -16.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null list, or a null limit_time, type or pos_id, throws instead of falling
                    // back to a default.
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("books", "data", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    limitTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("limitTime", "limit_time", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    posId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("posId", "pos_id", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read: use the primary constructor, otherwise the defaults constructor with the mask.
        return if (mask == -16) {
            // All four bits being clear means books was assigned, so the cast succeeds.
            AudioRecommendModel(
                books = books as List<BookModel>,
                limitTime = limitTime,
                type = type,
                posId = posId
            )
        } else {
            // The parameters are List, Long, Int and Int for the properties, then the Int mask and
            // the marker type.
            val cached = constructorRef ?: AudioRecommendModel::class.java.getDeclaredConstructor(
                List::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.defaultConstructorMarker
            ).also {
                constructorRef = it
            }
            cached.newInstance(
                books, limitTime, type, posId, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AudioRecommendModel?) {
        val model = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        listOfBookModelAdapter.toJson(writer, model.books)
        writer.name("limit_time")
        // Each helper call receives the following key name, so type and pos_id are named inside
        // these calls. No endObject call follows, so closing the object rests on the last helper.
        TextUtils2.writeLongField(model.limitTime, longAdapter, writer, "type")
        StaticHelpers.writeValueAndString(model.type, intAdapter, writer, "pos_id")
        StaticHelpers.writeValueAndEnd(model.posId, intAdapter, writer)
    }

    override fun toString(): String {
        return StaticHelpers.buildString(41, "GeneratedJsonAdapter(AudioRecommendModel)")
    }
}
