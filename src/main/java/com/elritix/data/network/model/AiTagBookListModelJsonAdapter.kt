/*
 * Converts AiTagBookListModel to and from a JSON object that holds one list key. fromJson records
 * in a bit mask whether list appeared. If it did, fromJson calls the primary constructor. If it
 * was absent, fromJson calls the Kotlin synthetic defaults constructor, which is found by
 * reflection and cached in constructorRef so that later reads skip the lookup.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutils.TypesHelper
import jsonutils.JsonExceptions
import java.lang.reflect.Constructor
import app.support.StaticHelpers

class AiTagBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<AiTagBookListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfAiTagBookModelAdapter: JsonAdapter<List<AiTagBookModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(
            List::class.java,
            AiTagBookModel::class.java
        ), emptySet(), "bookList"
    )

    override fun toString(): String = StaticHelpers.buildString(40, "GeneratedJsonAdapter(AiTagBookListModel)")

    override fun fromJson(reader: JsonReader): AiTagBookListModel {
        var result: List<AiTagBookModel>? = null
        // Every bit starts set. Bit 0 is cleared once list is read, and a bit that is still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result = listOfAiTagBookModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "bookList", "list", reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The values are equal only when list was present, in which case result was assigned a
        // non-null value and the !! cannot throw.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AiTagBookListModel(result!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AiTagBookListModel> =
                this.constructorRef ?: AiTagBookListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // For {} the mask stays -1, so the constructor supplies emptyList instead of the null
            // result; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                result, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AiTagBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfAiTagBookModelAdapter.toJson(writer, value.bookList)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is visible to others. Concurrent first reads
     * may each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AiTagBookListModel>? = null
}
