/*
 * Converts BookBatchModel to and from a JSON object in which book_id holds an int array and
 * spread_shield holds an optional boolean. fromJson skips unknown keys, rejects a JSON null for
 * book_id and accepts null for spread_shield. It clears bit 0 or bit 1 of mask0 for each key it
 * reads. With both keys present it calls the constructor directly. Otherwise the cached reflective
 * defaults constructor gives ids an empty array and shield null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BookBatchModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookBatchModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "spread_shield")

    private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter<IntArray>(IntArray::class.java,
        emptySet(), "ids")

    /**
     * The boxed Boolean class lets this adapter read and write null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "shield")

    @Volatile
    private var constructorRef: Constructor<BookBatchModel>? = null

    override fun fromJson(reader: JsonReader): BookBatchModel {
        var ids: IntArray? = null
        var shield: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated book_id key replaces the earlier array.
                    ids = intArrayAdapter.fromJson(reader)
                    if (ids == null) {
                        throw Util.unexpectedNull("ids", "book_id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    shield = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // For example, {"book_id":[1,2]} leaves mask0 at 0xfffffffe, so shield takes its default
        // of null, the same value an explicit null would give.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return BookBatchModel(
                ids = ids as IntArray,
                shield = shield
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<BookBatchModel> =
                this.constructorRef ?:
                    BookBatchModel::class.java.getDeclaredConstructor(IntArray::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The argument order must match the constructor lookup above: ids, shield, mask0, then
            // null for the marker.
            return localConstructor.newInstance(
                ids,
                shield,
                mask0,
                null
            )
        }
    }

    /**
     * A null model throws. A null shield is passed to the nullable adapter rather than being
     * skipped by this code.
     */
    override fun toJson(writer: JsonWriter, value: BookBatchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intArrayAdapter.toJson(writer, value.ids)
        writer.name("spread_shield")
        nullableBooleanAdapter.toJson(writer, value.shield)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BookBatchModel").append(')')
    }
}
