/*
 * Converts ComplaintChapterModel to and from JSON with the keys code, desc and data, and hands the
 * nested data object to the adapter Moshi supplies for ComplaintChapterDataModel. fromJson clears
 * a bit in mask0 for each key it reads. If all three keys arrive it calls the constructor
 * directly. Otherwise it calls Kotlin's default-argument constructor, which takes the field
 * values, the mask and a marker; this constructor is looked up once by reflection and kept in
 * constructorRef. toJson writes every key in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class ComplaintChapterModelJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintChapterModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "desc"
    )

    private val complaintChapterDataModelAdapter: JsonAdapter<ComplaintChapterDataModel> =
        moshi.adapter(
            ComplaintChapterDataModel::class.java, emptySet(), "data"
        )

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; it stays null
     * until the first object with a missing key is read.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ComplaintChapterModel>? =
        null

    override fun fromJson(reader: JsonReader): ComplaintChapterModel {
        var code: Int? = 0
        // desc and data_ start as null; that null only reaches the default-argument constructor
        // when the key was absent, and then it comes paired with a set bit.
        var desc: String? = null
        var data_: ComplaintChapterDataModel? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the order of options: code clears bit 0, desc clears bit 1 and
            // data clears bit 2.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    code =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "code",
                            "code",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "desc",
                            "desc",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    data_ =
                        complaintChapterDataModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "data_",
                            "data",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark fields absent from the JSON; those take the constructor defaults.
        if (mask0 == -8) {
            return ComplaintChapterModel(code!!, desc!!, data_!!)
        } else {
            val localConstructor: java.lang.reflect.Constructor<ComplaintChapterModel> =
                this.constructorRef ?: ComplaintChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ComplaintChapterDataModel::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // For example, JSON holding only code gives mask0 of -1 with bit 0 cleared, which is
            // -2; bits 1 and 2 stay set, so desc becomes an empty string and data a new
            // ComplaintChapterDataModel with its own defaults.
            return localConstructor.newInstance(code, desc, data_, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ComplaintChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("data")
        complaintChapterDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ComplaintChapterModel)"
    }
}
