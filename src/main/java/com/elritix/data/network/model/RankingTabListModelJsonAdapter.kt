/*
 * Reads and writes RankingTabListModel as an object with the single key list, and hands each
 * element to the adapter Moshi supplies for List<RankingTabModel>. fromJson records in a one-bit
 * mask whether the key appeared, and chooses the plain or the default-filling constructor from
 * that mask. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class RankingTabListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java,
                    RankingTabModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        var list: List<RankingTabModel>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "list": null throws here rather than leaving the default.
                    list = listOfRankingTabModelAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("list",
                            "list", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 1 was cleared by reading list; for {} or an object with only unknown keys
        // the mask stays -1, and the else branch builds the model with its default empty list.
        return if (mask == -2) {
            RankingTabListModel(list!!)
        } else {
            // Looked up once and kept in constructorRef; its arguments are the list, the mask and
            // a null marker.
            val localConstructor = constructorRef ?: RankingTabListModel::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(list, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankingTabModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabListModel)"
}
