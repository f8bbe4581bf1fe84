/*
 * Reads and writes SearchHotBookModel as a JSON object with the keys pos_id, title and books.
 * fromJson relies on getIntegerChecked to start the read, then tracks the keys it has seen in a
 * mask. With all three present it calls the data class constructor. Otherwise it uses the
 * synthetic defaults constructor cached in constructorRef, which supplies the declared defaults
 * for missing keys. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class SearchHotBookModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchHotBookModel>() {
    /**
     * selectName returns 0, 1 or 2 according to this order, and that value chooses the fromJson
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pos_id", "title", "books")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "posId"
    )

    /**
     * A non-null String adapter; title and books, like pos_id, reject an explicit JSON null with
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val listOfSearchBookModelAdapter: JsonAdapter<List<SearchBookModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                SearchBookModel::class.java
            ),
            emptySet(),
            "books"
        )

    @Volatile
    private var constructorRef: Constructor<SearchHotBookModel>? = null

    override fun fromJson(reader: JsonReader): SearchHotBookModel {
        // Bits 0x1, 0x2 and 0x4 stand for pos_id, title and books; each bit is cleared when its
        // key is read.
        var mask = -1
        // Checks the reader, begins the object and yields the default 0.
        var posId: Int? = StaticHelpers.getIntegerChecked(reader, "reader", 0)

        var title: String? = null

        var books: List<SearchBookModel>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    posId = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "posId",
                            "pos_id",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    books = listOfSearchBookModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "books",
                            "books",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means the three low bits are clear. Example: with only pos_id and books
        // present, mask is -1 & ~0x1 & ~0x4 = 0xFFFFFFFA, so bit 0x2 stays set and title takes its
        // declared default through the reflective branch.
        if (mask == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchHotBookModel(
                posId = posId as Int,
                title = title as String,
                books = books as List<SearchBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchHotBookModel> =
                this.constructorRef ?: SearchHotBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // When pos_id is missing, posId still holds the helper's value, but its set bit makes
            // the constructor use the declared default 0 instead. The trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                posId,
                title,
                books,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchHotBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null models are rejected above; the keys are written in options order.
        writer.beginObject()
        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("books")
        listOfSearchBookModelAdapter.toJson(writer, value.books)

        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 prefix characters, 18 for the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SearchHotBookModel").append(')')
    }
}
