/*
 * Converts between JSON objects and ActOperationListModel with Moshi, passing "data" to a
 * List<ActOperationModel> adapter and "total" to an Int adapter. fromJson records in a bit mask
 * which keys it saw. When both keys appear, it calls the primary constructor. Otherwise it calls
 * Kotlin's default-argument constructor through a reflective handle cached in a volatile field, so
 * missing keys take the class defaults. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import typeutil.TypesHelper

import java.lang.reflect.Constructor

import jsonutil.JsonExceptions

class ActOperationListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationListModel>() {

    /**
     * Looked up on the first read that misses a key; concurrent first reads may each look it up
     * and store an equivalent Constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    /**
     * selectName returns the position in this list, so it must stay paired with the when branches
     * and mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total")

    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                ActOperationModel::class.java
            ), emptySet(), "list"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")

    override fun toString(): String = "GeneratedJsonAdapter(ActOperationListModel)"

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var list: List<ActOperationModel>? = null
        var total: Int? = 0

        // Each field read from JSON clears its bit; set bits take the constructor defaults
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; a repeated key overwrites the earlier value and clears the
            // same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for data throws instead of falling back to the empty default.
                    list = listOfActOperationModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "list", "data", reader
                    )

                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "total", "total", reader
                    )

                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // Both bits cleared leaves 0xfffffffc; e.g. {"total":3} leaves 0xfffffffe, so the else
        // branch runs and list gets emptyList().
        return if (mask == 0xfffffffc.toInt()) {

            ActOperationListModel(
                list = list as List<ActOperationModel>,
                total = total!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructorRef = this.constructorRef
                    ?: ActOperationListModel::class.java.getDeclaredConstructor(
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }

            // The mask tells the constructor which placeholder arguments to replace with defaults;
            // the marker argument is null.
            constructorRef.newInstance(
                list,
                total,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActOperationListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value_.list)
        writer.name("total")
        intAdapter.toJson(writer, value_.total)

        writer.endObject()
    }
}
