/*
 * Converts TopRankingModel to and from JSON, including its nested list of RankBookModel entries.
 * fromJson records in a bit mask which of the three keys appeared. It then calls either the plain
 * constructor or the reflective defaults constructor cached in constructorRef. toJson writes type,
 * name and list in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class TopRankingModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopRankingModel>() {

    @Volatile
    private var constructorRef: Constructor<TopRankingModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared adapter for the list property; the requested type combines List with RankBookModel as
     * its element type.
     */
    private val listOfRankBookModelAdapter: JsonAdapter<List<RankBookModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(List::class.java, RankBookModel::class.java),
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): TopRankingModel {
        reader.beginObject()
        var type: String? = null
        var name: String? = null
        var data: List<RankBookModel>? = null
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // stringAdapter serves both type and name; a JSON null for either throws
                    // rather than falling back to the default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("type", "type", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    data = listOfRankBookModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("data_", "list", reader)
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffff8 has bits 0 to 2 clear, one bit per key. Example: a payload with only list
        // leaves the mask at 0xfffffffb, so type and name come from the defaults constructor.
        if (mask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return TopRankingModel(
                type = type as String,
                name = name as String,
                data = data as List<RankBookModel>
            )
        } else {
            // The signature is three properties, the Int mask and the marker type. It is looked up
            // once and stored, so later partial payloads skip the reflection.
            @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
            val localConstructor: Constructor<TopRankingModel> =
                this.constructorRef ?: TopRankingModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments whose mask bit is still set are null here and are ignored in favour of the
            // class defaults.
            return localConstructor.newInstance(
                type,
                name,
                data,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TopRankingModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("list")
        listOfRankBookModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 37 is 21 + 15 + 1, the length of the resulting string.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("TopRankingModel").append(')')
    }
}
