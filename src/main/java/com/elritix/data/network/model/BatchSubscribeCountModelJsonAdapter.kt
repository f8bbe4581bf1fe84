/*
 * Reads and writes BatchSubscribeCountModel as a JSON object with "data" (a list of
 * BatchSubscribeItemModel) and "total" (an int). fromJson walks the keys and records in a bit mask
 * which properties it found. When both are present it builds the model directly; otherwise it goes
 * through a cached reflective constructor. toJson writes the keys in the same order as the options
 * list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import typeutil.TypesHelper

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<BatchSubscribeCountModel>() {

    override fun toString(): String = "GeneratedJsonAdapter(BatchSubscribeCountModel)"

    /**
     * Holds the synthetic constructor, which is looked up by reflection on the first read that
     * lacks a property and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<BatchSubscribeCountModel>? = null

    /**
     * The key order fixes the indices that selectName returns: 0 for data and 1 for total.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "total"
    )

    private val listOfBatchSubscribeItemModelAdapter: JsonAdapter<List<BatchSubscribeItemModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                BatchSubscribeItemModel::class.java
            ),
            emptySet(), "data"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "total"
    )

    override fun fromJson(reader: JsonReader): BatchSubscribeCountModel {
        // total starts from the helper's result and is replaced only when the "total" key is read.
        var total: Int = StaticHelpers.getIntegerChecked(reader, "reader", 0)
        var data: List<BatchSubscribeItemModel>? = null
        // Each bit still set marks a property missing from the JSON
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped together with their values, and an explicit JSON null
            // for a known key throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = listOfBatchSubscribeItemModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    mask = mask and 1.inv()
                }

                1 -> {
                    total = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "total",
                            "total",
                            reader
                        )
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so this holds only when both keys were read; data
        // is then non-null because bit 0 is cleared only after a non-null read.
        if (mask == -4) {
            return BatchSubscribeCountModel(
                data as List<BatchSubscribeItemModel>,
                total
            )
        }
        // Missing properties take the model's defaults through its synthetic constructor
        val localConstructor: Constructor<BatchSubscribeCountModel> = this.constructorRef
            ?: BatchSubscribeCountModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments take defaults. For example, reading only
        // "total" gives -1 and not 2 = -3, so bit 0 still marks data as missing and data takes its
        // default instead of the null passed here.
        return localConstructor.newInstance(data, total, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BatchSubscribeCountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        @Suppress("UNCHECKED_CAST")
        listOfBatchSubscribeItemModelAdapter.toJson(writer, value_.data as List<BatchSubscribeItemModel>)
        writer.name("total")
        StaticHelpers.writeValueAndEnd(value_.total, intAdapter, writer)
    }
}
