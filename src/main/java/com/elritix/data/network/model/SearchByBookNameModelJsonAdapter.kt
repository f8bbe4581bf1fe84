/*
 * Reads and writes SearchByBookNameModel as a JSON object. fromJson matches each key against
 * options and reads it through a cached adapter, clearing one mask bit per key seen. If all five
 * keys appeared, the mask leads to the plain constructor. Otherwise it leads to Kotlin's synthetic
 * defaults constructor, which is looked up by reflection and cached in constructorRef. toJson
 * writes every key in a fixed order.
 */
package com.elritix.data.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class SearchByBookNameModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchByBookNameModel>() {
    /**
     * selectName returns an index into this list, and that index picks the fromJson branch, so the
     * order here must match those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "book_name",
        "section",
        "section_class_and_tag"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "offset"
    )

    /**
     * Boxed Integer type, so a JSON null reads as null; this one adapter is shared by limit,
     * section and sectionClassAndTag.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "limit"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "bookName"
    )

    /**
     * Set on the first partial read and reused after that; volatile so a constructor stored by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<SearchByBookNameModel>? = null

    override fun fromJson(reader: JsonReader): SearchByBookNameModel {
        // All 32 bits start set and reading key i clears bit i; any bit still set later makes the
        // defaults constructor use that parameter's default.
        var mask = -1
        // Checks the reader, begins the object and yields the default 0.
        var offset: Int? = StaticHelpers.getIntegerChecked(reader, "reader", 0)

        var limit: Int? = null

        var bookName: String? = null

        var section: Int? = null

        var sectionClassAndTag: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "offset",
                            "offset",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // An explicit JSON null is stored and still clears bit 0x2, so it overrides
                    // the default; only a missing key keeps the default.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    bookName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    sectionClassAndTag = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE0 is -1 with the five low bits cleared, meaning every key appeared. Example: a
        // body holding only offset and book_name gives -1 & ~0x1 & ~0x4 = 0xFFFFFFFA, so the
        // reflective branch runs and limit, section and sectionClassAndTag take their defaults.
        if (mask == 0xFFFFFFE0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchByBookNameModel(
                offset = offset as Int,
                limit = limit,
                bookName = bookName,
                section = section,
                sectionClassAndTag = sectionClassAndTag
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchByBookNameModel> =
                this.constructorRef ?: SearchByBookNameModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the looked-up signature: the five values, the mask, then null for
            // the marker slot. A value whose bit is still set is replaced by the default. One
            // example is offset, which still holds the getIntegerChecked result when its key is
            // missing.
            return localConstructor.newInstance(
                offset,
                limit,
                bookName,
                section,
                sectionClassAndTag,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchByBookNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; a null goes to the nullable adapter
        // unchanged.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)

        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)

        writer.name("book_name")
        nullableStringAdapter.toJson(writer, value.bookName)

        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)

        writer.name("section_class_and_tag")
        nullableIntAdapter.toJson(writer, value.sectionClassAndTag)

        writer.endObject()
    }

    /**
     * Capacity 43 is the exact length: 21 characters of the prefix, 21 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SearchByBookNameModel").append(')')
    }
}
