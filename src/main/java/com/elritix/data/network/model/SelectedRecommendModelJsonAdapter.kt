/*
 * Converts between JSON objects and SelectedRecommendModel with Moshi, handing list elements to
 * the adapters for SelectedModel and BookModel. fromJson tracks in a mask which of the four keys
 * appeared. If all four did, it calls the constructor directly; otherwise a cached, reflected
 * default-argument constructor fills the missing ones from the class defaults. toJson writes the
 * four keys back, with recommends stored under recs.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import java.lang.reflect.Constructor
import ni.JsonExceptions

/**
 * [JsonAdapter] for [SelectedRecommendModel].
 */
class SelectedRecommendModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectedRecommendModel>() {
    /**
     * Index order here fixes the case numbers and mask bits in fromJson; the property recommends
     * is read from the key recs.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "books", "recs")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Requested for List with SelectedModel as its element type, so each element of the books
     * array is decoded as a SelectedModel; recs is handled the same way with BookModel.
     */
    private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
        moshi.adapter(TypesHelper.newParameterizedType(List::class.java, SelectedModel::class.java), emptySet(), "books")
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
        moshi.adapter(TypesHelper.newParameterizedType(List::class.java, BookModel::class.java), emptySet(), "recommends")
    @Volatile
    private var constructorRef: Constructor<SelectedRecommendModel>? = null

    override fun fromJson(reader: JsonReader): SelectedRecommendModel? {
        var type: Int? = 0
        var name: String? = null
        var books: List<SelectedModel>? = null
        var recommends: List<BookModel>? = null
        // Bits 0 to 3 stand for type, name, books and recs; each starts set and is cleared when
        // its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = intAdapter.fromJson(reader)
                    type = value ?: throw ni.JsonExceptions.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    name = value ?: throw ni.JsonExceptions.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = listOfSelectedModelAdapter.fromJson(reader)
                    // An explicit JSON null for books or recs throws instead of falling back to
                    // the empty-list default; only a missing key gets the default.
                    books = value ?: throw ni.JsonExceptions.unexpectedNull("books", "books", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = listOfBookModelAdapter.fromJson(reader)
                    recommends = value ?: throw ni.JsonExceptions.unexpectedNull("recommends", "recs", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared. Example: JSON with only type and books
        // gives mask 0xFFFFFFFA, with bits 1 and 3 set, so name and recommends take their defaults
        // of an empty string and an empty list.
        return if (mask0 == 0xFFFFFFF0.toInt()) {
            SelectedRecommendModel(
                type = type as Int,
                name = name as String,
                books = books as List<SelectedModel>,
                recommends = recommends as List<BookModel>
            )
        } else {
            // The parameter list is the four property types plus the Int mask and marker parameter
            // that the default-argument constructor takes; it is looked up once and then cached.
            @Suppress("UNCHECKED_CAST", "LocalVariableName")
            val localConstructor = constructorRef ?: SelectedRecommendModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, ni.JsonExceptions.defaultConstructorMarker
                ).also { constructorRef = it }
            localConstructor.newInstance(type, name, books, recommends, mask0, null)
        }
    }

    /**
     * Writes all four keys in a fixed order; a null value is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: SelectedRecommendModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            intAdapter.toJson(writer, value.type)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("books")
            listOfSelectedModelAdapter.toJson(writer, value.books)
            writer.name("recs")
            listOfBookModelAdapter.toJson(writer, value.recommends)
            writer.endObject()
        }
    }

    /**
     * Capacity 44 equals the length of GeneratedJsonAdapter(SelectedRecommendModel): 20 + 1 + 22 +
     * 1.
     */
    public override fun toString(): String = StringBuilder(44).run {
        this.append("GeneratedJsonAdapter").append('(')
        this.append("SelectedRecommendModel")
        this.append(')')
        toString()
    }
}
