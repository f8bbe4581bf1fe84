/*
 * Maps ShelfGradeBookModel to and from a JSON object with seven keys, sharing one Moshi adapter
 * per value type: Int, String and ImageModel. fromJson collects each value into a nullable local
 * while walking the object, then builds the model after endObject. An absent or null key therefore
 * fails the whole decode. toJson writes all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import jsonsupport.JsonExceptions

class ShelfGradeBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfGradeBookModel>() {
    /**
     * The position of each name is the index that selectName returns, and fromJson's when branches
     * rely on it, so inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
            "section_id", "book_cover", "badge_text", "badge_color", "group_id")

    /**
     * This adapter is shared by the three Int fields book_id, section_id and group_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bookId")

    /**
     * This adapter is shared by book_name, badge_text and badge_color.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bookName")

    private val imageModelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
            emptySet(), "bookCover")

    /**
     * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "ShelfGradeBookModel" + 1 for ')', so the
     * builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ShelfGradeBookModel").append(')')
    }

    override fun fromJson(reader: JsonReader): ShelfGradeBookModel {
        var bookId: Int? = null
        var bookName: String? = null
        var sectionId: Int? = null
        var bookCover: ImageModel? = null
        var badgeText: String? = null
        var badgeColor: String? = null
        var groupId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value is kept, since each branch just reassigns its
            // local.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once with unexpectedNull, naming the
                // property and the JSON key. It is not treated as a missing field.
                0 -> bookId = intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                1 -> bookName = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("bookName", "book_name", reader)
                2 -> sectionId = intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("sectionId", "section_id", reader)
                3 -> bookCover = imageModelAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("bookCover", "book_cover", reader)
                4 -> badgeText = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("badgeText", "badge_text", reader)
                5 -> badgeColor = stringAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("badgeColor", "badge_color", reader)
                6 -> groupId = intAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("groupId", "group_id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object is read. The arguments are checked
        // in order, so with book_id and group_id both absent, the error names bookId.
        return ShelfGradeBookModel(
                bookId = bookId ?: throw JsonExceptions.missingProperty("bookId", "book_id",
                        reader),
                bookName = bookName ?: throw JsonExceptions.missingProperty("bookName",
                        "book_name", reader),
                sectionId = sectionId ?: throw JsonExceptions.missingProperty("sectionId",
                        "section_id", reader),
                bookCover = bookCover ?: throw JsonExceptions.missingProperty("bookCover",
                        "book_cover", reader),
                badgeText = badgeText ?: throw JsonExceptions.missingProperty("badgeText",
                        "badge_text", reader),
                badgeColor = badgeColor ?: throw JsonExceptions.missingProperty("badgeColor",
                        "badge_color", reader),
                groupId = groupId ?: throw JsonExceptions.missingProperty("groupId", "group_id",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShelfGradeBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Every property is written, in the same order as options, so the output round-trips
        // through fromJson.
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_cover")
        imageModelAdapter.toJson(writer, value.bookCover)
        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)
        writer.name("badge_color")
        stringAdapter.toJson(writer, value.badgeColor)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }
}
