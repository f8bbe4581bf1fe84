/*
 * Reads and writes SearchHotModel, whose only JSON key is words. fromJson clears bit 0x1 of a mask
 * when words is read. If the key is present, the plain constructor is used. If it is missing, the
 * read goes through the synthetic defaults constructor, cached in constructorRef, so words becomes
 * an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class SearchHotModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchHotModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("words")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        TypesHelper.newParameterizedType(MutableList::class.java, String::class.java),
        emptySet(),
        "words"
    )

    @Volatile
    private var constructorRef: Constructor<SearchHotModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotModel {
        var mask = -1
        var words: List<String>? = null
        // Other keys are skipped, so an object holding only unknown keys still yields a model with
        // an empty list.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for words ends the read with unexpectedNull rather than falling
                    // back to the default.
                    words = listOfStringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "words",
                            "words",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0x1 cleared, meaning words appeared; otherwise mask stays -1
        // and the default applies.
        if (mask == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchHotModel(
                words = words as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchHotModel> =
                this.constructorRef ?: SearchHotModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // words is null here, and the set mask bit makes the constructor ignore it; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                words,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchHotModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("words")
        listOfStringAdapter.toJson(writer, value.words)

        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SearchHotModel").append(')')
    }
}
