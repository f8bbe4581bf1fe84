/*
 * Reads and writes HasReadChapterModel as {"chapterId": Int, "date": String}. fromJson clears a
 * mask bit for each key it finds and builds the model directly when both keys appear. Otherwise a
 * cached defaults constructor supplies 0 or "" for the missing one, as declared in
 * HasReadChapterModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HasReadChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<HasReadChapterModel>() {
    /**
     * Cached after the first object that is missing a key; a race between threads only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<HasReadChapterModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("chapterId", "date")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "chapterId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): HasReadChapterModel {
        // These placeholders pass through unread when their mask bit stays set.
        var chapterId: Int? = 0
        var date: String? = null
        // Each cleared bit marks a property read from JSON; the others take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    chapterId =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "chapterId", "chapterId", reader
                        )
                    // chapterId clears bit 0 and date clears bit 1; a null value throws via
                    // Util.missingProperty.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    date =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "date", "date", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the name that selectName left unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4; {"date":"d"} leaves -2, so the reflective path gives
        // chapterId its default 0.
        if (mask0 == -4) {
            return HasReadChapterModel(
                chapterId = chapterId as Int, date = date as String
            )
        }
        // The parameters are chapterId, date, the mask and the marker; each set bit selects the
        // declared default.
        val localConstructor: Constructor<HasReadChapterModel> = this.constructorRef
            ?: HasReadChapterModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(chapterId, date, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: HasReadChapterModel?) {
        // Null is rejected; use nullSafe() for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapterId")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(HasReadChapterModel)": 21 + 19 + 1
     * characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("HasReadChapterModel").append(')')
    }
}
