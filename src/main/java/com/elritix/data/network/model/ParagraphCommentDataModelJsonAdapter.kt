/*
 * Converts ParagraphCommentDataModel to and from a JSON object with keys what_paragraph, count and
 * is_exist_author. fromJson reads each known key through a shared Int or Boolean adapter, clears
 * one mask bit per key seen, and skips unknown keys. If all three keys were present, it calls the
 * normal constructor. Otherwise it passes the values and the mask to the default-arguments
 * constructor, so missing properties take their declared defaults. toJson writes all three keys
 * every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

class ParagraphCommentDataModelJsonAdapter(moshi: Moshi): JsonAdapter<ParagraphCommentDataModel>() {
    /**
     * Key order fixes the indices 0, 1 and 2 used in fromJson and the mask bits they clear;
     * reordering keys means updating both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("what_paragraph", "count",
            "is_exist_author")
    /**
     * One Int adapter serves both whatParagraph and count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "whatParagraph")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAuthor")
    @Volatile
    private var constructorRef: Constructor<ParagraphCommentDataModel>? = null

    override fun fromJson(reader: JsonReader): ParagraphCommentDataModel {
        // These starting values only fill the slots of absent keys; the mask, not these values,
        // decides which defaults apply.
        var whatParagraph = 0
        var count = 0
        var isAuthor = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val result = intAdapter.fromJson(reader)
                    // A JSON null throws here instead of keeping the default.
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("whatParagraph", "what_paragraph", reader)
                    } else {
                        whatParagraph = result
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    val result = intAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("count", "count", reader)
                    } else {
                        count = result
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    val result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("isAuthor", "is_exist_author",
                                reader)
                    } else {
                        isAuthor = result
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each bit still set in mask0 marks a parameter left to its default value.
        return if (mask0 == (0.inv() shl 3)) {
            ParagraphCommentDataModel(
                    whatParagraph = whatParagraph,
                    count = count,
                    isAuthor = isAuthor)
        } else {
            // Looked up once and cached. The parameter types are the three properties, then the
            // Int mask, then the marker class.
            val localConstructor: Constructor<ParagraphCommentDataModel> = this.constructorRef ?:
                    ParagraphCommentDataModel::class.java.getDeclaredConstructor(Int::class.java,
                            Int::class.java, Boolean::class.java, Int::class.java,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    whatParagraph,
                    count,
                    isAuthor,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ParagraphCommentDataModel?) {
        // Callers writing a nullable value need Moshi's nullSafe() wrapper; this adapter accepts
        // only non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value.whatParagraph)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("is_exist_author")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ParagraphCommentDataModel)"
    }
}
