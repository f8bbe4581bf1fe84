/*
 * Reads and writes GetLibraryRecommendModel as a JSON object with the single key source_page.
 * fromJson uses a one-bit mask to note whether the key appeared, then calls the constructor
 * directly if it did. Otherwise it calls the default-argument constructor, found by reflection and
 * cached in constructorRef. Unknown keys are skipped, and toJson always writes source_page.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import ni.JsonExceptions

class GetLibraryRecommendModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetLibraryRecommendModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("source_page")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "sourcePage")

    @Volatile
    private var constructorRef: Constructor<GetLibraryRecommendModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetLibraryRecommendModel)"

    override fun fromJson(reader: JsonReader): GetLibraryRecommendModel {
        reader.beginObject()
        var sourcePage: String? = null
        // Bit 0 is cleared once the property has been read; otherwise the constructor default is used.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourcePage = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sourcePage",
                            "source_page", reader)
                    // With only one property, clearing bit 0 of -1 always gives -2, so plain
                    // assignment replaces masking. A JSON null here throws instead of defaulting.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means source_page was read, so the cast cannot fail.
        if (mask0 == -2) {
            return GetLibraryRecommendModel(
                    sourcePage = sourcePage as String
            )
        }
        val localConstructor: Constructor<GetLibraryRecommendModel> = this.constructorRef
                ?: GetLibraryRecommendModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // This is reached only when source_page was absent. mask0 is still -1 with bit 0 set, so
        // the constructor replaces the null passed in with its empty-string default.
        return localConstructor.newInstance(sourcePage, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GetLibraryRecommendModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source_page")
        stringAdapter.toJson(writer, value_.sourcePage)
        writer.endObject()
    }
}
