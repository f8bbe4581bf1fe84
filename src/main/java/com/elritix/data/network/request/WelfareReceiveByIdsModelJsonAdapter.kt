/*
 * Converts WelfareReceiveByIdsModel to and from a JSON object holding one "ids" array. fromJson
 * records in one bit of mask0 whether the key appeared at all. That bit chooses between the public
 * constructor and a cached, reflected default-argument constructor. toJson always writes the key,
 * even when ids is null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class WelfareReceiveByIdsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareReceiveByIdsModel>() {

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveByIdsModel>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("ids")

    /**
     * Accepts a JSON null, so {"ids":null} reads as a present key whose value is null.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    override fun toString(): String =
        StaticHelpers.buildString(46, "GeneratedJsonAdapter(WelfareReceiveByIdsModel)")

    override fun fromJson(reader: JsonReader): WelfareReceiveByIdsModel {
        var ids: IntArray? = null

        // The bit is cleared once "ids" is read; otherwise the default constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The bit is cleared even when the value read is null, so an explicit null
                    // goes through the public constructor.
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared. For {} the mask stays -1, so the synthetic constructor
        // applies the declared default.
        return if (mask0 == -2) {
            WelfareReceiveByIdsModel(ids)
        } else {
            (this.constructorRef ?: WelfareReceiveByIdsModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Cached after the first lookup; later inputs without "ids" reuse it instead of
                // reflecting again.
                this@WelfareReceiveByIdsModelJsonAdapter.constructorRef = this
            }).newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveByIdsModel?) {
        // A null model is rejected here; wrap the adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
