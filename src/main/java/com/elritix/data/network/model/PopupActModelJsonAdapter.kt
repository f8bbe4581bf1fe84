/*
 * Converts PopupActModel to and from JSON, keyed by the snake_case names in the options table.
 * Reading walks the object once, matching each key to an index and handing its value to a per-type
 * delegate adapter that fills a local variable. The locals start at the model's own defaults, so
 * absent keys keep them. Writing emits all eleven keys in one fixed order. displayTime is never
 * read or written, so a round trip resets it to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class PopupActModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PopupActModel>() {
    /**
     * Order matters: selectName returns the position of the matched name in this list, and the
     * when branches in fromJson rely on index 0 being id through index 10 being confirm_rect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "title", "desc", "image", "url", "start_time",
            "end_time", "pop_position", "icon", "cancel_rect", "confirm_rect",
        )
    /**
     * Each delegate is looked up once and shared by all fields of its type, such as id and
     * pop_position.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id",
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "startTime",
    )
    /**
     * Any array length is accepted; nothing checks for the four values the defaults suggest.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(
        FloatArray::class.java,
        emptySet(),
        "cancelRectF",
    )

    override fun fromJson(reader: JsonReader): PopupActModel {
        // Start values mirror the constructor defaults, so {"id": 5} alone yields a model whose
        // other fields are empty or zero.
        var id: Int = 0
        var title: String = ""
        var desc: String = ""
        var image: String = ""
        var url: String = ""
        var startTime: Long = 0L
        var endTime: Long = 0L
        var popPosition: Int = 0
        var icon: String = ""
        var cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)
        var confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null is rejected rather than defaulted: {"title": null}
                // throws the missingField exception, naming both the Kotlin property and the JSON
                // key.
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("title", "title", reader)
                2 -> desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("desc", "desc", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("image", "image", reader)
                4 -> url = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("url", "url", reader)
                5 -> startTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("startTime", "start_time", reader)
                6 -> endTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("endTime", "end_time", reader)
                7 -> popPosition = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("popPosition", "pop_position", reader)
                8 -> icon = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("icon", "icon", reader)
                9 -> cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("cancelRectF", "cancel_rect", reader)
                10 -> confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw JsonExceptions.missingField("confirmRectF", "confirm_rect", reader)
                -1 -> {
                    // Unknown keys, such as an extra "type", are consumed, name and value both, so
                    // the reader stays aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PopupActModel(
            id = id, title = title, desc = desc, image = image, url = url,
            startTime = startTime, endTime = endTime, popPosition = popPosition,
            icon = icon, cancelRectF = cancelRectF, confirmRectF = confirmRectF,
        )
    }

    /**
     * Writes every field, even empty strings and zero times, so the output always carries all
     * eleven keys.
     */
    override fun toJson(writer: JsonWriter, value: PopupActModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PopupActModel)"
}
