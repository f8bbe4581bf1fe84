/*
 * Converts an UpdateBookListModel to and from a JSON object with a title and a list of BookModel
 * items. fromJson notes in a mask which of the two keys appeared. If both did, it calls the plain
 * constructor. If not, a reflective constructor, cached after its first lookup, uses the mask to
 * give a missing title "" or a missing list an empty list. toJson writes title and then list every
 * time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import typesupport.TypesHelper

/**
 * GeneratedJsonAdapter for [UpdateBookListModel]
 *
 */
class UpdateBookListModelJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBookListModel>() {
    /**
     * JSON names read by this adapter, in property order
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, BookModel::class.java),
                    emptySet(), "list")

    /**
     * Synthetic constructor that applies defaults for properties missing from the JSON
     */
    @Volatile
    private var constructorRef: Constructor<UpdateBookListModel>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): UpdateBookListModel {
        var title: String? = null
        var list: List<BookModel>? = null
        // Bit 0x1 tracks title and bit 0x2 tracks list. A key that shows up more than once keeps
        // its last value.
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
                    // Each element goes through the BookModel adapter. A null list in the JSON
                    // throws instead of falling back to the default.
                    list = listOfBookModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("list", "list", reader)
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
        // -4 is -1 with both bits cleared, which means both keys were read with non-null values.
        if (mask == -4) {
            return UpdateBookListModel(
                    title = title as String,
                    list = list as List<BookModel>
            )
        }
        // Example: a body with only list gives a mask of -3, so bit 0x1 is still set. The
        // constructor then uses "" for title in place of the null passed.
        val localConstructor: Constructor<UpdateBookListModel> = constructorRef
                ?: UpdateBookListModel::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        return localConstructor.newInstance(title, list, mask, null)
    }

    /**
     * A null value throws here and nothing is written.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: UpdateBookListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("list")
        listOfBookModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity 41 matches the result length: 21 for the prefix, 19 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateBookListModel").append(')')
    }
}
