/*
 * Converts SplashModel to and from JSON with eight snake_case keys. fromJson reads the keys in any
 * order and clears one mask bit for each key it sees. If all eight arrive it calls the primary
 * constructor; otherwise it calls the model's default-arguments constructor by reflection, cached
 * in constructorRef, so absent keys take the model's defaults. toJson writes every property back
 * under its JSON key, and both directions share the string, int and long adapters taken from the
 * Moshi instance passed in.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {
    override fun toString(): String {
        return StaticHelpers.buildString(33, "GeneratedJsonAdapter(SplashModel)")
    }

    /**
     * Set by the first fromJson call whose object lacks a key. It is volatile so other threads see
     * the cached constructor, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null

    /**
     * Position in this list is the branch index in fromJson, from 0 for title to 7 for image, so
     * reordering one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "type",
        "book_id",
        "url",
        "desc",
        "start_time",
        "end_time",
        "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Only book_id goes through the int adapter; start_time and end_time go through the long
     * adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startTime")

    override fun fromJson(reader: JsonReader): SplashModel {
        reader.beginObject()
        var title: String? = null
        var type: String? = null
        // Number slots start at zero, not null, because the reflective call below passes them to
        // primitive parameters even when the key was absent.
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // One bit per property; a cleared bit marks a property read from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside the options list are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title",
                        "title",
                        reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type",
                        "type",
                        reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // Error reports carry the Kotlin name first and the JSON key second, here
                    // bookId and book_id. A JSON null throws rather than taking the default.
                    bookId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("bookId",
                        "book_id",
                        reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("url",
                        "url",
                        reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc",
                        "desc",
                        reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    startTime = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("startTime",
                        "start_time",
                        reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endTime = this.longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("endTime",
                        "end_time",
                        reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    image = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("image",
                        "image",
                        reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low eight bits cleared is -256, so only a fully populated object takes this
        // branch. Example: {"title":"x","book_id":3} clears bits 0 and 2 and leaves -6, so the
        // defaults path runs.
        if (mask == -256) {
            return SplashModel(
                title as String,
                type as String,
                bookId as Int,
                url as String,
                desc as String,
                startTime as Long,
                endTime as Long,
                image as String
            )
        }
        // Some properties are missing: use the defaults constructor so the model's defaults apply.
        val localConstructor: Constructor<SplashModel> = this.constructorRef
            ?: SplashModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order matches the parameter list above: the eight values, then the mask whose
        // set bits mark which defaults to use, then null for the marker parameter.
        return localConstructor.newInstance(
            title,
            type,
            bookId,
            url,
            desc,
            startTime,
            endTime,
            image,
            mask,
            null
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: SplashModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        this.longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        this.longAdapter.toJson(writer, value.endTime)
        writer.name("image")
        this.stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
