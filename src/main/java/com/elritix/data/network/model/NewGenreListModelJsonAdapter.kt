/*
 * Reads and writes NewGenreListModel as a JSON object with one "list" key, handing the array to a
 * List<NewGenreGroupModel> adapter obtained from Moshi. fromJson records in a bit mask whether
 * "list" was seen. If it was, fromJson calls the plain constructor. If not, it uses a cached
 * reflective constructor that takes the mask. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import typeutil.TypesHelper

class NewGenreListModelJsonAdapter(moshi: Moshi): JsonAdapter<NewGenreListModel>() {
    /**
     * selectName returns index 0 for "list" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> =
        moshi.adapter(TypesHelper.newParameterizedType(List::class.java, NewGenreGroupModel::class.java),
            emptySet(), "list")
    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        var list: List<NewGenreGroupModel>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfNewGenreGroupModelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than treated as an absent key.
                    if (list == null) {
                        throw JsonExceptions.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each bit still set in mask0 marks a parameter left to its default value.
        return if (mask0 == (0.inv() shl 1)) {
            NewGenreListModel(list as List<NewGenreGroupModel>)
        } else {
            // When "list" is absent, mask0 stays -1. The Kotlin default-arguments constructor then
            // receives a null list, the mask and a null marker.
            val localConstructor: Constructor<NewGenreListModel> = this.constructorRef ?:
                NewGenreListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(list, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: NewGenreListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(NewGenreListModel)"
    }
}
