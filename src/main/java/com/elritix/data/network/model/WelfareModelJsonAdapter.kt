/*
 * Converts WelfareModel to and from JSON with one adapter per value type: Int for id and icon,
 * String for the six text fields and Boolean for fresh_man. fromJson clears one mask bit per key
 * read. When all nine keys arrive it calls the primary constructor; otherwise the cached
 * reflective default-arguments constructor fills in the model's defaults. toJson writes all nine
 * keys in options order, and the options order, the when indices and the mask bits must stay
 * aligned.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class WelfareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareModel>() {
    /**
     * Looked up once on demand and reused; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareModel>? = null

    private val options = JsonReader.Options.of(
        "id", "title", "icon", "url", "desc", "image",
        "start_time", "end_time", "fresh_man"
    )

    /**
     * The names given to moshi.adapter only label error messages; intAdapter also decodes icon.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "freshMan")

    override fun toString(): String = "GeneratedJsonAdapter(WelfareModel)"

    override fun fromJson(reader: JsonReader): WelfareModel? {
        // Primitive parameters start non-null because Constructor.newInstance cannot unbox null
        // into an int or boolean; for unread keys these values are replaced by defaults, because
        // their mask bits stay set.
        var id: Int? = 0
        var freshMan: Boolean? = false
        reader.beginObject()
        // Each cleared bit marks a parameter read from JSON; unset ones take the model's defaults.
        var mask = -1
        // icon takes id's starting 0 before the loop, for the same unboxing reason.
        var icon: Int? = id

        // Text fields may stay null, since the reflective constructor accepts null for an object
        // parameter whose bit is set.
        var title: String? = null
        var url: String? = null
        var desc: String? = null
        var image: String? = null
        var startTime: String? = null
        var endTime: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    icon = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("icon", "icon", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("url", "url", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    startTime = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("startTime", "start_time", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    endTime = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    // A JSON null throws instead of falling back to false; only an absent key
                    // takes the default.
                    freshMan = booleanAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("freshMan", "fresh_man", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -1 with the low nine bits cleared is -512, true only when every key was read.
        if (mask == -512) {
            return WelfareModel(
                id = id!!,
                title = title as String,
                icon = icon!!,
                url = url as String,
                desc = desc as String,
                image = image as String,
                startTime = startTime as String,
                endTime = endTime as String,
                freshMan = freshMan!!
            )
        }
        // Example: JSON holding only id and fresh_man gives mask -1 - 1 - 256 = -258, so the other
        // seven properties take the model's defaults.
        val localConstructor = this.constructorRef
            ?: WelfareModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The nine values are followed by the int mask and a null for the marker, matching the
        // parameter list looked up above.
        return localConstructor.newInstance(
            id, title, icon, url, desc, image, startTime, endTime, freshMan, mask, null
        )
    }

    /**
     * A null model is refused; to write JSON null, wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: WelfareModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Defaults are written too, so an object decoded with missing keys is written back with
        // all nine keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        intAdapter.toJson(writer, value.icon)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("start_time")
        stringAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        stringAdapter.toJson(writer, value.endTime)
        writer.name("fresh_man")
        booleanAdapter.toJson(writer, value.freshMan)
        writer.endObject()
    }
}
