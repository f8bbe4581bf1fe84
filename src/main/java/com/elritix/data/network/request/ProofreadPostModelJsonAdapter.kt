/*
 * Reads and writes a proofread submission as a JSON object with five required fields, mapping its
 * snake_case keys onto the properties of ProofreadPostModel. fromJson walks the object once,
 * matches each key against the options table and keeps the decoded value in a local. Only after
 * the object closes does it check that every field was seen, and then it calls the five-argument
 * constructor. toJson writes the same five keys in a fixed order, so an object it writes reads
 * back through fromJson to the same values. One int adapter and one string adapter decode and
 * encode every value.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

/**
 * Adapter to convert between [ProofreadPostModel] and a Json object of parameters
 */
class ProofreadPostModelJsonAdapter(moshi: Moshi) : JsonAdapter<ProofreadPostModel>() {

    /**
     * The position of each key here is the index selectName returns: book_id is 0 and
     * chapter_content is 4, matching the when branches in fromJson, so inserting or reordering a
     * name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "chapter_id", "what_paragraph", "chapter_error_content", "chapter_content"
    )
    /**
     * The int adapter and the string adapter are each shared by every field of their type; the
     * name passed is a single label and does not tie the adapter to that one property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    override fun fromJson(reader: JsonReader): ProofreadPostModel {
        reader.beginObject()
        // Locals start null so that, after the loop, a null still left means the key never
        // appeared, which the checks after endObject turn into a missing-property error.
        var bookId: Int? = null
        var chapterId: Int? = null
        var indexOfParagraph: Int? = null
        var content: String? = null
        var proofreadContent: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options, and those are skipped along with
            // their values, so extra fields do not fail parsing; a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    bookId = intAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, naming both the property and the
                    // JSON key, which is a separate error from the absent-key one raised after the
                    // loop.
                    if (bookId == null) {
                        throw JsonExceptions.unexpectedNull(
                            "bookId",
                            "book_id",
                            reader
                        )
                    }
                }
                1 -> {
                    chapterId = intAdapter.fromJson(reader)
                    if (chapterId == null) {
                        throw JsonExceptions.unexpectedNull(
                            "chapterId",
                            "chapter_id",
                            reader
                        )
                    }
                }
                2 -> {
                    indexOfParagraph = intAdapter.fromJson(reader)
                    if (indexOfParagraph == null) {
                        throw JsonExceptions.unexpectedNull(
                            "indexOfParagraph",
                            "what_paragraph",
                            reader
                        )
                    }
                }
                3 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw JsonExceptions.unexpectedNull(
                            "content",
                            "chapter_error_content",
                            reader
                        )
                    }
                }
                4 -> {
                    proofreadContent = stringAdapter.fromJson(reader)
                    if (proofreadContent == null) {
                        throw JsonExceptions.unexpectedNull(
                            "proofreadContent",
                            "chapter_content",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in declaration order, so when several are absent only the
        // first one, starting with bookId, is reported.
        if (bookId == null) {
            throw JsonExceptions.missingProperty(
                "bookId",
                "book_id",
                reader
            )
        }
        if (chapterId == null) {
            throw JsonExceptions.missingProperty(
                "chapterId",
                "chapter_id",
                reader
            )
        }
        if (indexOfParagraph == null) {
            throw JsonExceptions.missingProperty(
                "indexOfParagraph",
                "what_paragraph",
                reader
            )
        }
        // Throwing inside the if branches leaves the else branch with content and proofreadContent
        // smart-cast to non-null, so they go straight into the constructor.
        return if (content == null) {
            throw JsonExceptions.missingProperty(
                "content",
                "chapter_error_content",
                reader
            )
        } else if (proofreadContent == null) {
            throw JsonExceptions.missingProperty(
                "proofreadContent",
                "chapter_content",
                reader
            )
        } else
            ProofreadPostModel(
                bookId, chapterId, indexOfParagraph, content,
                proofreadContent
            )
    }

    override fun toJson(writer: JsonWriter, value: ProofreadPostModel?) {
        // A null model is refused rather than written as JSON null; a caller that needs null
        // values must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and all five are always present, which
        // matches fromJson requiring every one of them.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.chapterId)
        writer.name("what_paragraph")
        intAdapter.toJson(writer, value.indexOfParagraph)
        writer.name("chapter_error_content")
        stringAdapter.toJson(writer, value.content)
        writer.name("chapter_content")
        stringAdapter.toJson(writer, value.proofreadContent)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 equals the length of the appended text, so the builder never needs to
        // grow.
        return StringBuilder(40).apply { append("GeneratedJsonAdapter(ProofreadPostModel)") }
            .toString()
    }
}
