/*
 * Converts ShelfSyncModel to and from a Moshi JSON object with the keys "save", "del" and
 * "hidden". fromJson matches each key against the options table. It reads the two arrays with one
 * shared nullable IntArray adapter and "hidden" with an Int adapter, clearing one bit of mask0 for
 * each key it meets. If all three keys were seen, the public constructor is called. Otherwise a
 * reflected Kotlin default-argument constructor is used, looked up once and cached in
 * constructorRef, and it receives the mask. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import java.lang.reflect.Constructor

class ShelfSyncModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShelfSyncModel>() {

    /**
     * Caches the reflected default-argument constructor; it is null until the first input with a
     * missing key.
     */
    @Volatile
    private var constructorRef: Constructor<ShelfSyncModel>? = null

    /**
     * The index order here must match the when branches in fromJson: 0 is save, 1 is del, 2 is
     * hidden.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "save",
            "del",
            "hidden"
        )

    /**
     * Both arrays share this adapter, and it accepts a JSON null, so an explicit null still counts
     * as a key that was present.
     */
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "save")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "hidden")

    override fun toString(): String =
        StaticHelpers.buildString(36, "GeneratedJsonAdapter(ShelfSyncModel)")

    override fun fromJson(reader: JsonReader): ShelfSyncModel {
        var save: IntArray? = null
        var del: IntArray? = null
        var hidden = StaticHelpers.getIntegerChecked(reader, "reader", 0)

        // Each property read clears its bit; with all bits cleared no default values are needed
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so unknown keys fall into the
            // skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    save = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    del = nullableIntArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    // A primitive Int cannot hold null, so a JSON null for "hidden" fails here
                    // instead of being defaulted.
                    hidden = this.intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("hidden", "hidden", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, because -1 with 1, 2 and 4 masked off is binary
        // ...11111000. Any other value means at least one key was absent.
        return if (mask0 == -8) {
            ShelfSyncModel(save, del, hidden)
        } else {
            (this.constructorRef ?: ShelfSyncModel::class.java.getDeclaredConstructor(
                IntArray::class.java,
                IntArray::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).apply {
                // Stores the lookup so later calls skip reflection; set bits in mask0 tell the
                // constructor which parameters take their declared defaults.
                this@ShelfSyncModelJsonAdapter.constructorRef = this
            }).newInstance(
                save,
                del,
                hidden,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShelfSyncModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("save")
        nullableIntArrayAdapter.toJson(writer, value.save)
        writer.name("del")
        nullableIntArrayAdapter.toJson(writer, value.del)
        writer.name("hidden")
        StaticHelpers.writeValueAndEnd(value.hidden, intAdapter, writer)
    }
}
