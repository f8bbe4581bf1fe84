/*
 * Converts FuelLogItemModel to and from a JSON object with keys dateline, premium and status.
 * fromJson matches each key to an index through options and reads Ints and the String with
 * separate shared adapters. A bit mask tracks which keys were present. With all three present it
 * uses the ordinary constructor; otherwise it uses a cached reflective one so the model's own
 * defaults fill the gaps. toJson always writes every key, even when a value equals its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class FuelLogItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FuelLogItemModel>() {
    /**
     * Positions 0, 1 and 2 here drive the when branches in fromJson, so reordering these names
     * requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "dateline",
        "premium",
        "status",
    )
    /**
     * Shared by date and premium. A JSON null or a non-number makes the read fail instead of
     * defaulting.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "date",
    )
    /**
     * An explicit JSON null for status is an error, while a missing status falls back to the empty
     * string.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    /**
     * Filled lazily the first time a JSON object lacks some key, then reused for later reads.
     */
    @Volatile
    private var constructorRef: Constructor<FuelLogItemModel>? = null

    /**
     * 38 equals 21 prefix characters plus 16 for the class name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FuelLogItemModel").append(')')
    }

    override fun fromJson(reader: JsonReader): FuelLogItemModel {
        var date: Int? = 0
        var premium: Int? = 0
        // Stays null when status is absent. That null reaches the reflective constructor, which
        // ignores it because bit 2 is set.
        var status: String? = null
        // Bits 0, 1 and 2 stand for date, premium and status. A bit stays set only while its key
        // has not been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    date = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "date",
                        "dateline",
                        reader,
                    )
                    mask = mask and 1.inv()
                }

                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "premium",
                        "premium",
                        reader,
                    )
                    mask = mask and 2.inv()
                }

                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "status",
                        "status",
                        reader,
                    )
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Keys outside options are consumed along with their values so the loop can
                    // continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only an exact 0xfffffff8 proves all three keys were read. For example, {"dateline":5}
        // leaves mask 0xfffffffe, so premium becomes 0 and status becomes the empty string through
        // the defaults.
        if (mask == 0xfffffff8.toInt()) {
            return FuelLogItemModel(
                date = date as Int,
                premium = premium as Int,
                status = status as String,
            )
        }
        // Properties missing from the JSON keep their mask bit, so the synthetic constructor applies their defaults.
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = FuelLogItemModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        }
        // Argument order follows the declared parameter order, then the mask, then null for the
        // marker parameter.
        return localConstructorRef.newInstance(
            date,
            premium,
            status,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FuelLogItemModel?,
    ) {
        // Null is not written as JSON null; it throws unless the adapter is wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dateline")
        intAdapter.toJson(writer, value.date)
        writer.name("premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
