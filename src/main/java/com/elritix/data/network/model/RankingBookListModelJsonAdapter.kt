/*
 * Maps RankingBookListModel to and from a JSON object with keys list and rank_type_title. The list
 * goes through a Moshi adapter for List<RankBookModel>, so each element is decoded by whatever
 * adapter Moshi resolves for RankBookModel; the title uses a String adapter. fromJson records
 * which keys are present in a two-bit mask and uses it to choose the direct constructor or the
 * cached defaults constructor. toJson writes both keys back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingBookListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "rank_type_title"
    )

    /**
     * Built from the parameterized List<RankBookModel> type so Moshi knows the element type
     * despite erasure.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RankBookModel::class.java
            ), emptySet(), "list"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankTypeTitle")

    @Volatile
    private var constructorRef: Constructor<RankingBookListModel>? = null

    override fun fromJson(reader: JsonReader): RankingBookListModel {
        reader.beginObject()
        var list: List<RankBookModel>? = null
        var rankTypeTitle: String? = null
        // Bit 0 marks list and bit 1 marks rank_type_title; a bit still set means that key never
        // appeared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null list throws; an empty array gives an empty list and clears the
                    // bit like any other value.
                    list = listOfRankBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankTypeTitle", "rank_type_title", reader)
                    mask = mask and (0xfffffffd).toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. With only list present the mask is 0xfffffffe,
        // bit 1 stays set, and the defaults constructor gives rankTypeTitle an empty string; with
        // neither key present, both fields take their defaults.
        return if (mask == (0xfffffffc).toInt()) {
            RankingBookListModel(list as List<RankBookModel>, rankTypeTitle as String)
        } else {
            // Found by reflection on the first object that misses a key, then reused;
            // List::class.java matches the erased parameter type.
            val localConstructor =
                constructorRef ?: RankingBookListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                list, rankTypeTitle, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RankingBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingBookListModel)"
}
