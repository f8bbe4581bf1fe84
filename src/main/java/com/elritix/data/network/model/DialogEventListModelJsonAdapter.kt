/*
 * Converts DialogEventListModel to and from JSON with a name string and an eventList array.
 * Reading starts from empty defaults, replaces them only for keys present with non-null values and
 * skips unknown keys. The array goes through a list adapter requested for DialogEventModel
 * elements, and writing emits both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions

class DialogEventListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DialogEventListModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "eventList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The requested type is built from MutableList and DialogEventModel, so eventList is read as
     * an array of DialogEventModel objects rather than as raw values.
     */
    private val listOfDialogEventModelAdapter: JsonAdapter<List<DialogEventModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                DialogEventModel::class.java
            ), emptySet(), "eventList"
        )

    override fun fromJson(reader: JsonReader): DialogEventListModel {
        var name: String? = ""
        var eventList: List<DialogEventModel>? = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name =
                    stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                // A present but null eventList throws, while an absent one stays an empty list.
                1 -> eventList =
                    listOfDialogEventModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("eventList", "eventList", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DialogEventListModel(
            name = name ?: "",
            eventList = eventList ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogEventListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("eventList")
        listOfDialogEventModelAdapter.toJson(writer, value_.eventList)
        writer.endObject()
    }

    /**
     * 42 matches the length of GeneratedJsonAdapter(DialogEventListModel).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("DialogEventListModel")
        append(')')
    }
}
