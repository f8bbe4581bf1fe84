/*
 * Maps BookAndExtensionModel to and from a JSON object with "book" and "extension", and delegates
 * each to its model adapter from the Moshi instance. Because neither field has a default, there is
 * no bit mask or reflective constructor. fromJson gathers both values and then calls the
 * constructor directly, failing if either is absent. toJson writes both keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.support.StaticHelpers
import jsonutil.JsonExceptions

internal class BookAndExtensionModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookAndExtensionModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("book", "extension")

    private val bookModelAdapter: JsonAdapter<BookModel> =
        moshi.adapter(BookModel::class.java, emptySet(), "book")

    private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
        moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

    @Suppress("nullability", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BookAndExtensionModel {
        // These stay null until their keys are read, and a null afterwards signals a missing
        // property.
        var book: BookModel? = null
        var extension: BookExtensionModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null throws unexpectedNull. This differs from
                // the missingProperty thrown below when the key never appears.
                0 -> book = this.bookModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "book",
                    "book",
                    reader,
                )

                // If a key repeats, each occurrence is parsed and the last one wins.
                1 ->
                    extension =
                        this.bookExtensionModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "extension",
                            "extension",
                            reader,
                        )
            }
        }
        reader.endObject()
        // The elvis checks run in argument order, so an object missing both keys reports "book"
        // first.
        @Suppress("NullAssertions", "NullAssertions")
        return BookAndExtensionModel(
            book = book ?: throw JsonExceptions.missingProperty("book", "book", reader),
            extension = extension ?: throw JsonExceptions.missingProperty("extension", "extension", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookAndExtensionModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book")
        this.bookModelAdapter.toJson(writer, value_.book)
        writer.name("extension")
        this.bookExtensionModelAdapter.toJson(writer, value_.extension)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(43, "GeneratedJsonAdapter(BookAndExtensionModel)")
}
