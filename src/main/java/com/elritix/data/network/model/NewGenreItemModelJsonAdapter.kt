/*
 * Converts NewGenreItemModel to and from a JSON object with keys group_id, group_img, group_name
 * and sort. fromJson clears a bit in mask0 for each field it reads. Once all four are read, it
 * calls the constructor directly. Otherwise it calls the synthetic defaults constructor, found by
 * reflection on first use and then cached, so absent fields get their declared defaults. One Int
 * adapter and one String adapter each serve two fields.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import ni.JsonExceptions
import java.lang.reflect.Constructor

@Suppress("RemoveExplicitTypeArguments", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
class NewGenreItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewGenreItemModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("group_id", "group_img", "group_name", "sort")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "groupId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "groupImg")

    @Volatile
    private var constructorRef: Constructor<NewGenreItemModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreItemModel)"

    override fun fromJson(reader: JsonReader): NewGenreItemModel {
        // The Int locals start at 0 rather than null because the reflective constructor takes
        // primitive int parameters, and passing null for one would make newInstance fail; the 0 is
        // replaced by the default when the mask bit is set.
        var groupId: Int? = 0
        var groupImg: String? = null
        var groupName: String? = null
        var sort: Int? = 0
        // Bits 0 to 3 track group_id, group_img, group_name and sort, in that order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groupId = intAdapter.fromJson(reader)
                    if (groupId == null) {
                        throw JsonExceptions.unexpectedNull("groupId", "group_id", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    groupImg = stringAdapter.fromJson(reader)
                    if (groupImg == null) {
                        throw JsonExceptions.unexpectedNull("groupImg", "group_img", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    groupName = stringAdapter.fromJson(reader)
                    if (groupName == null) {
                        throw JsonExceptions.unexpectedNull("groupName", "group_name", reader)
                    }
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    sort = intAdapter.fromJson(reader)
                    if (sort == null) {
                        throw JsonExceptions.unexpectedNull("sort", "sort", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has the four low bits clear, so every field was read. Example:
        // {"group_id":5,"sort":2} gives 0xfffffff6, so the reflective path runs and both name
        // fields become empty strings.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NewGenreItemModel(
                groupId = groupId!!,
                groupImg = groupImg!!,
                groupName = groupName!!,
                sort = sort!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes default-constructed
            // markers for absent parameters)
            @Suppress("UNCHECKED_CAST")
            val boxedParams = arrayOfNulls<Any>(6)
            boxedParams[0] = groupId
            boxedParams[1] = groupImg
            boxedParams[2] = groupName
            boxedParams[3] = sort
            // Slot 4 holds the mask, and slot 5, for DefaultConstructorMarker, stays null; the
            // constructor signature below must list the parameters in this same order.
            boxedParams[4] = mask0

            (
                constructorRef ?: NewGenreItemModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    DefaultConstructorMarker::class.java
                )
                .also { constructorRef = it }
                ).newInstance(*boxedParams)
        }
    }

    /**
     * All four keys are written in a fixed order, default values included; a null value throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NewGenreItemModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value_.groupId)
        writer.name("group_img")
        stringAdapter.toJson(writer, value_.groupImg)
        writer.name("group_name")
        stringAdapter.toJson(writer, value_.groupName)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }
}
