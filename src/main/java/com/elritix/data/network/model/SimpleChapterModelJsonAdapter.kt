/*
 * Converts SimpleChapterModel to and from JSON objects with the keys id, title, vip, price and
 * utime. fromJson walks the object's keys, uses the options table to pick a branch, and records
 * each key it sees in a bit mask. When all five keys arrive it calls the primary constructor;
 * otherwise it calls the model's default-arguments constructor by reflection, cached in
 * constructorRef, so missing keys take the model's defaults. toJson writes the keys back in a
 * fixed order, and both directions share the int and string adapters taken from the Moshi instance
 * passed in.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class SimpleChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleChapterModel>() {
    override fun toString(): String {
        return StaticHelpers.buildString(40, "GeneratedJsonAdapter(SimpleChapterModel)")
    }

    @Volatile
    private var constructorRef: Constructor<SimpleChapterModel>? = null

    /**
     * Position in this list is the branch index in fromJson, from 0 for id to 4 for utime, so
     * reordering one without the other mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "vip", "price", "utime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): SimpleChapterModel {
        reader.beginObject()
        // Int slots start at 0 rather than null because the reflective call below passes them to
        // primitive int parameters even when the key was absent, and a null there would fail; the
        // mask bit tells the constructor to ignore that slot.
        var id: Int? = 0
        var title: String? = null
        var vip: Int? = 0
        var price: Int? = 0
        var utime: Int? = 0
        // One bit per property; a cleared bit marks a property read from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here instead of falling back to a default; only an
                // absent key takes the default. A repeated key overwrites the earlier value.
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
                        "id",
                        reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title",
                        "title",
                        reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    vip = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("vip",
                        "vip",
                        reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    price = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price",
                        "price",
                        reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    utime = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("hash",
                        "utime",
                        reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -1 with its low five bits cleared is -32, so this branch runs only when every key
        // appeared. Example: {"id":7,"title":"A"} leaves the mask at -4, so control falls through
        // to the reflective path.
        if (mask == -32) {
            return SimpleChapterModel(
                id as Int,
                title as String,
                vip as Int,
                price as Int,
                utime as Int
            )
        }
        // Some properties are missing: use the defaults constructor so the model's defaults apply.
        val localConstructor: Constructor<SimpleChapterModel> = this.constructorRef
            ?: SimpleChapterModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the constructor's parameter order: the five values, then the mask
        // whose set bits select defaults, then null for the marker parameter.
        return localConstructor.newInstance(id, title, vip, price, utime, mask, null)
    }

    /**
     * Writes all five keys even when their values equal the model's defaults. A null value throws,
     * so callers that need JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SimpleChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("vip")
        this.intAdapter.toJson(writer, value.vip)
        writer.name("price")
        this.intAdapter.toJson(writer, value.price)
        writer.name("utime")
        this.intAdapter.toJson(writer, value.hash)
        writer.endObject()
    }
}
