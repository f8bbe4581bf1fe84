/*
 * Converts PopupActListModel to and from JSON under the keys list and total, passing each element
 * to the adapter Moshi supplies for a List of PopupActModel. fromJson clears one mask bit for each
 * key it reads. With both keys present it calls the constructor directly; otherwise it
 * reflectively calls the cached default-filling constructor, so list falls back to an empty list
 * and total to 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonExceptions
import typesupport.TypeHelpers
import java.lang.reflect.Constructor

class PopupActListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PopupActListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

    /**
     * Requested for the parameterized type List<PopupActModel>, so element conversion comes from
     * whatever adapter moshi resolves for PopupActModel.
     */
    private val listOfPopupActModelAdapter: JsonAdapter<List<PopupActModel>> =
        moshi.adapter<List<PopupActModel>>(
            TypeHelpers.newParameterizedType(List::class.java, PopupActModel::class.java),
            emptySet(),
            "list"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "total"
    )

    @Volatile
    private var constructorRef: Constructor<PopupActListModel>? = null

    /**
     * 39 is the exact length of the resulting string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PopupActListModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PopupActListModel {
        var list: List<PopupActModel>? = null
        var total = 0

        // Bit 0 tracks list and bit 1 tracks total; -2 and -3 clear them.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null list throws rather than becoming an empty list.
                    list = listOfPopupActModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "list", "list", reader
                    )
                    mask = mask and -2
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "total", "total", reader
                    )
                    mask = mask and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -4 means both keys were read. Example: {"total":3} gives -1 and -3 = -3, so the
        // reflective path builds an empty list with total 3.
        if (mask == -4) {
            return PopupActListModel(
                list = list as List<PopupActModel>,
                total = total
            )
        }

        val constructor = constructorRef ?: PopupActListModel::class.java.getDeclaredConstructor(
            List::class.java, Integer.TYPE, Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        return constructor.newInstance(list, total, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PopupActListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("list")
        listOfPopupActModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }
}
