/*
 * Converts a BookTopicListModel to and from a JSON object with the keys "topic_info" and
 * "book_list", passing each value to a Moshi adapter for its own type. fromJson records in a bit
 * mask which keys it met. When both were present it calls the constructor directly. Otherwise it
 * calls, by reflection, a constructor that takes the mask, so the declared defaults fill the
 * missing properties. toJson writes both keys, in the same order every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import jsontypes.TypesHelper

class BookTopicListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookTopicListModel>() {

    /**
     * selectName returns a name's index in this list, so the order here fixes which when branch
     * runs and which bit that key clears.
     */
    private val options = JsonReader.Options.of("topic_info", "book_list")

    private val nullableBookTopicModelAdapter =
            moshi.adapter<BookTopicModel>(BookTopicModel::class.java, emptySet(), "bookSelection")

    private val listOfTopicBookModelAdapter =
            moshi.adapter<List<TopicBookModel>>(TypesHelper.newParameterizedType(List::class.java, TopicBookModel::class.java), emptySet(), "bookList")

    @Volatile
    private var constructorRef: Constructor<BookTopicListModel>? = null

    override fun fromJson(reader: JsonReader): BookTopicListModel {
        var bookSelection: BookTopicModel? = null
        var bookList: List<TopicBookModel>? = null
        // Bit 0 stands for topic_info and bit 1 for book_list; a bit that is still set means its
        // key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookList = listOfTopicBookModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.missingProperty("bookList", "book_list", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the property was read; if all were read, the primary constructor is used
        if (mask0 == -4) {
            return BookTopicListModel(
                    bookSelection = bookSelection,
                    bookList = bookList as List<TopicBookModel>
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // This is Kotlin's default-argument constructor form: the declared parameters,
                // then an int mask, then a marker. It is looked up once and kept in constructorRef
                // for later calls.
                constructorRef = BookTopicListModel::class.java.getDeclaredConstructor(BookTopicModel::class.java, List::class.java, Int::class.java, JsonExceptions.defaultConstructorMarker)
                this.constructorRef = constructorRef
            }
            // Example: if only topic_info was present, bit 0 is cleared and mask0 is -2. Bit 1 is
            // still set, so the constructor uses the declared default for bookList and ignores the
            // null passed for it.
            return constructorRef!!.newInstance(
                    bookSelection,
                    bookList,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookTopicListModel?) {
        // A null model throws instead of being written as JSON null; callers that need null must
        // wrap the adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic_info")
        nullableBookTopicModelAdapter.toJson(writer, value_.bookSelection)
        writer.name("book_list")
        listOfTopicBookModelAdapter.toJson(writer, value_.bookList)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(BookTopicListModel)") }
    }
}
