/*
 * Converts MemberPrivilegeModel to and from a JSON object with the keys desc and icon. fromJson
 * walks the object and matches each key against options. It reads values through the shared String
 * adapter and clears one bit of mask for each key it finds. If both keys were seen, it calls the
 * two-argument constructor directly; otherwise it uses a reflective constructor that takes the
 * mask. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import app.support.StaticHelpers

class MemberPrivilegeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberPrivilegeModel>() {

    @Volatile
    private var constructorRef: Constructor<MemberPrivilegeModel>? = null

    /**
     * The position of a key in this list is the index selectName returns, so it picks the branch
     * and mask bit below; an unlisted key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "desc")

    override fun toString(): String = StaticHelpers.buildString(42,
        "GeneratedJsonAdapter(MemberPrivilegeModel)")

    override fun fromJson(reader: JsonReader): MemberPrivilegeModel {
        var desc: String? = null
        var icon: String? = null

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
                    // An explicit JSON null throws instead of falling back to a default; a
                    // repeated key overwrites the earlier value and clears the same bit again.
                    desc = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("desc",
                        "desc", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("icon",
                        "icon", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, so both keys were read and both locals are non-null;
        // with only desc present, mask is -2 and the reflective branch runs.
        return if (mask == -4) {
            MemberPrivilegeModel(
                desc = desc as String,
                icon = icon as String
            )
        } else {
            val constructorRef = this.constructorRef ?: MemberPrivilegeModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            constructorRef.newInstance(desc, icon, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: MemberPrivilegeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }
}
