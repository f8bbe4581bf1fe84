/*
 * Converts ComplaintChapterDataModel to and from a JSON object with the keys number, is_shield and
 * status. It shares one Int adapter between the two integer fields and uses one Boolean adapter
 * for status. fromJson reads the keys in any order and records each key it sees in a bitmask. If
 * all keys arrived it calls the plain constructor; if any key was missing it calls Kotlin's
 * default-argument constructor, which it finds by reflection and caches. toJson always writes all
 * three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class ComplaintChapterDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterDataModel>() {

    /**
     * The index of each name here is what selectName returns, so it must line up with the when
     * branches and with the bit each branch clears: number is bit 0, is_shield is bit 1 and status
     * is bit 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number", "is_shield", "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "number"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(), "status"
    )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ComplaintChapterDataModel>? =
        null

    override fun fromJson(reader: JsonReader): ComplaintChapterDataModel {
        // These starting values are only placeholders; when a key is absent its bit stays set, and
        // the constructor uses its own default instead of the value passed.
        var number: Int? = 0
        var shield: Int? = 0
        var status: Boolean? = false

        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a key seen twice
            // overwrites the earlier value, and a JSON null for any known key throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    number =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "number",
                            "number",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    shield =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "shield",
                            "is_shield",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    status =
                        booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark fields absent from the JSON; those take the constructor defaults.
        if (mask0 == -8) {
            return ComplaintChapterDataModel(number!!, shield!!, status!!)
        } else {
            val localConstructor: java.lang.reflect.Constructor<ComplaintChapterDataModel> =
                this.constructorRef ?: ComplaintChapterDataModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // For example, a body with only number and status leaves mask0 at -1 with bits 0 and 2
            // cleared, which is -6, so bit 1 stays set and shield takes its default.
            return localConstructor.newInstance(number, shield, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        intAdapter.toJson(writer, value.number)
        writer.name("is_shield")
        intAdapter.toJson(writer, value.shield)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComplaintChapterDataModel)"
    }
}
