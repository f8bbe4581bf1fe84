/*
 * Reads and writes MotionMenuModel as a JSON object with eight keys, using one String adapter and
 * one Int adapter. fromJson reads keys in any order, skips unknown ones, and clears bits 1 to 128
 * of mask as deep_link through show_color arrive. If every key was present, it calls the
 * constructor with named arguments. Otherwise it passes the mask to a reflectively found
 * default-argument constructor, cached in constructorRef, so absent properties take the model's
 * defaults. toJson writes all eight keys in declaration order whatever their values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import app.support.StaticHelpers

class MotionMenuModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MotionMenuModel>() {

    @Volatile
    private var constructorRef: Constructor<MotionMenuModel>? = null

    /**
     * The index of each name is both the when branch and the bit position: deep_link is 0/bit 1,
     * id is 2/bit 4, show_type is 5/bit 32, and show_color is 7/bit 128.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deep_link",
        "icon", "id", "title", "position", "show_type", "show_value",
        "show_color")

    /**
     * Shared by all six String properties; intAdapter below covers id and showType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "deepLink")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    override fun toString(): String = StaticHelpers.buildString(37,
        "GeneratedJsonAdapter(MotionMenuModel)")

    override fun fromJson(reader: JsonReader): MotionMenuModel {
        var deepLink: String? = null
        var icon: String? = null
        // Zero rather than null, so these values can fill the primitive int parameters of the
        // reflective constructor when their keys are missing; showType below follows the same
        // rule.
        var id: Int? = 0
        var title: String? = null
        var position: String? = null
        var showType: Int? = 0
        var showValue: String? = null
        var showColor: String? = null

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
                    deepLink = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("deepLink",
                        "deep_link", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("icon",
                        "icon", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A present but null id throws rather than defaulting to 0; if a key repeats,
                    // the last value wins.
                    id = intAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("id",
                        "id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    title = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("title",
                        "title", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    position = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("position",
                        "position", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    showType = intAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("showType",
                        "show_type", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    showValue = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("showValue",
                        "show_value", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    showColor = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("showColor",
                        "show_color", reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, meaning every key was read. Example: an
        // object with only id and title leaves mask = -1 & ~4 & ~8 = -13, so the reflective branch
        // runs and the other six take defaults.
        return if (mask == -256) {
            MotionMenuModel(
                deepLink = deepLink as String,
                icon = icon as String,
                id = id as Int,
                title = title as String,
                position = position as String,
                showType = showType as Int,
                showValue = showValue as String,
                showColor = showColor as String
            )
        } else {
            // There are nine parameter types: the eight properties in declaration order, then the
            // int mask, then the marker type. A change to the model's property list or order must
            // be matched here and in newInstance.
            val constructorRef = this.constructorRef ?: MotionMenuModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Unset String locals are still null here; their set bits make the constructor replace
            // them with defaults.
            constructorRef.newInstance(deepLink, icon, id, title, position, showType,
                    showValue, showColor, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MotionMenuModel?) {
        // A null value throws; wrapping the adapter with nullSafe() is the way to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deep_link")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("show_type")
        intAdapter.toJson(writer, value_.showType)
        writer.name("show_value")
        stringAdapter.toJson(writer, value_.showValue)
        writer.name("show_color")
        stringAdapter.toJson(writer, value_.showColor)
        writer.endObject()
    }
}
