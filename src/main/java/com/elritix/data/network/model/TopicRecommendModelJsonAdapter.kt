/*
 * Converts a TopicRecommendModel to and from a JSON object holding a title string and a data list.
 * fromJson records which keys it saw in a two-bit mask. If both keys arrived it calls the plain
 * constructor. Otherwise a cached reflective constructor receives the mask and applies the class
 * defaults, an empty title or an empty list. toJson always writes both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import typesupport.TypesHelper

/**
 * GeneratedJsonAdapter for [TopicRecommendModel]
 *
 */
class TopicRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<TopicRecommendModel>() {
    /**
     * JSON names read by this adapter, in property order
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfStoreRecommendModelAdapter: JsonAdapter<List<StoreRecommendModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, StoreRecommendModel::class.java),
                    emptySet(), "data")

    /**
     * Synthetic constructor that applies defaults for properties missing from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<TopicRecommendModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): TopicRecommendModel {
        var title: String? = null
        var data: List<StoreRecommendModel>? = null
        // Bit 0x1 stands for title and bit 0x2 for data. A bit is cleared only when its key is
        // read with a non-null value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // The list adapter decodes each element as a StoreRecommendModel. A JSON null
                    // for the whole list throws here.
                    data = listOfStoreRecommendModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits from -1 leaves -4, so this branch runs only when both locals are set.
        if (mask == -4) {
            return TopicRecommendModel(
                    title = title as String,
                    data = data as List<StoreRecommendModel>
            )
        }
        // Example: a body with only title leaves the mask at -2, so bit 0x2 is still set. The
        // constructor then replaces the null passed for data with an empty list.
        val localConstructor: Constructor<TopicRecommendModel> = constructorRef
                ?: TopicRecommendModel::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(title, data, mask, null)
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: TopicRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("data")
        listOfStoreRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The capacity 41 is the result length: 21 for the prefix, 19 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TopicRecommendModel").append(')')
    }
}
