/*
 * Converts WelfareReceiveModel to and from a JSON object whose single key is "id", bound to the
 * property ids. Reading tracks in one bit of mask0 whether "id" appeared. The public constructor
 * is used when it did; otherwise a reflected default-argument constructor, cached in
 * constructorRef, is used. Writing always emits "id", including when ids is null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareReceiveModel>() {

    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    /**
     * The JSON name is "id" while the Kotlin property is ids, so input using "ids" is skipped as
     * unknown.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")

    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    override fun toString(): String =
        StaticHelpers.buildString(41, "GeneratedJsonAdapter(WelfareReceiveModel)")

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null

        // The bit is cleared once "id" is read; otherwise the default constructor is used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    // Cleared even for a JSON null, so an explicit null bypasses the default
                    // constructor.
                    mask0 = mask0 and 0x00000001.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id":[1,2]} the mask becomes -2 and the public constructor runs; for {} it stays
        // -1.
        return if (mask0 == -2) {
            WelfareReceiveModel(ids)
        } else {
            (this.constructorRef ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Holds the lookup for later calls that lack "id"; the mask marks ids for its
                // declared default.
                this@WelfareReceiveModelJsonAdapter.constructorRef = this
            }).newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        // A null model is rejected here; wrap the adapter with nullSafe to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }
}
