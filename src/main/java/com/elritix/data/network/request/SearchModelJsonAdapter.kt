/*
 * Converts search parameters to and from a JSON object with fourteen keys, each of which falls
 * back to the SearchModel default when it is absent. fromJson reads the known keys into locals and
 * clears one mask bit for each key it sees. When all fourteen are present, it calls the public
 * constructor directly; otherwise it hands the locals and the mask to the reflective defaults
 * constructor cached in constructorRef. Only offset and section_filter reject an explicit null,
 * while the other twelve accept null as a value. toJson writes all fourteen keys in options order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

/**
 *  Adapter to convert between [SearchModel] and a Json object of parameters
 */
class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {

    /**
     * Volatile so that the constructor, looked up once, is visible across threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchModel>? = null
    /**
     * The index of each name is both what selectName returns and the bit cleared for it, so name i
     * clears bit 1 shl i; for example, group_id at index 13 clears 0x2000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "offset",
        "limit",
        "keyword",
        "section",
        "status",
        "order",
        "class_id",
        "subclass_id",
        "free",
        "words",
        "update",
        "section_filter",
        "book_tag",
        "group_id"
    )
    /**
     * offset and sectionFilter use non-null adapters because their model types are non-null, while
     * the remaining Int and String fields share the boxed nullable adapters.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "offset")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keyword")
    private val intArrayAdapter: JsonAdapter<IntArray> =
        moshi.adapter(IntArray::class.java, emptySet(), "sectionFilter")

    override fun fromJson(reader: JsonReader): SearchModel {
        reader.beginObject()
        // offset starts at 0 rather than null because the constructor takes it as a primitive int:
        // when the key is absent this value still reaches newInstance, and a null there could not
        // be unboxed.
        var offset: Int? = 0
        var limit: Int? = null
        var keyword: String? = null
        var section: String? = null
        var status: Int? = null
        var order: Int? = null
        var categoryId: String? = null
        var subcategoryId: Int? = null
        var free: Int? = null
        var words: Int? = null
        var update: Int? = null
        var sectionFilter: IntArray? = null
        var tag: String? = null
        var groupId: String? = null
        // a set bit means the parameter was absent and takes its default value
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) {
                        throw JsonExceptions.unexpectedNull(
                            "offset", "offset",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null is stored as the value and still clears the bit, so an explicit
                    // null replaces the default instead of falling back to it.
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // Sending "keyword": null produces a null keyword, while omitting the key
                    // leaves its bit set and yields the default empty string.
                    keyword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    section = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    subcategoryId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    free = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    words = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    update = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    sectionFilter = intArrayAdapter.fromJson(reader)
                    // section_filter may be omitted, which gives the default empty array, but an
                    // explicit null is rejected because the property is a non-null IntArray.
                    if (sectionFilter == null) {
                        throw JsonExceptions.unexpectedNull(
                            "sectionFilter",
                            "section_filter", reader
                        )
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    tag = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 through 13 cleared is -16384, which is reached only when every key was
        // read, so offset and sectionFilter are non-null and their casts hold. If only offset and
        // keyword are sent, mask is -1 and not 1 and not 4 = -6, and the reflective path is taken.
        if (mask == -16384) {
            return SearchModel(
                offset = offset as Int,
                limit = limit,
                keyword = keyword,
                section = section,
                status = status,
                order = order,
                categoryId = categoryId,
                subcategoryId = subcategoryId,
                free = free,
                words = words,
                update = update,
                sectionFilter = sectionFilter as IntArray,
                tag = tag,
                groupId = groupId
            )
        }
        // the synthetic constructor fills in defaults for the parameters flagged in the mask
        val localConstructor: Constructor<SearchModel> = this.constructorRef
            ?: SearchModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                IntArray::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The argument order must match the getDeclaredConstructor types exactly; absent fields
        // travel as null, or as 0 for offset, and the constructor replaces them with defaults
        // according to the mask.
        return localConstructor.newInstance(
            offset,
            limit,
            keyword,
            section,
            status,
            order,
            categoryId,
            subcategoryId,
            free,
            words,
            update,
            sectionFilter,
            tag,
            groupId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchModel?) {
        // A null model is refused rather than written as JSON null; callers needing that must wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still passed to their nullable adapters rather than skipped here, so
        // every key is handed to the writer in options order.
        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.name("keyword")
        nullableStringAdapter.toJson(writer, value.keyword)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("class_id")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("subclass_id")
        nullableIntAdapter.toJson(writer, value.subcategoryId)
        writer.name("free")
        nullableIntAdapter.toJson(writer, value.free)
        writer.name("words")
        nullableIntAdapter.toJson(writer, value.words)
        writer.name("update")
        nullableIntAdapter.toJson(writer, value.update)
        writer.name("section_filter")
        intArrayAdapter.toJson(writer, value.sectionFilter)
        writer.name("book_tag")
        nullableStringAdapter.toJson(writer, value.tag)
        writer.name("group_id")
        nullableStringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 33 equals the length of the appended text.
        return StringBuilder(33).apply { append("GeneratedJsonAdapter(SearchModel)") }.toString()
    }
}
