/*
 * Reads and writes SearchFilterModel as a JSON object with four list-valued keys. fromJson opens
 * the object itself, reads each known key through its list adapter and clears one mask bit per
 * key. If all four keys appeared, the plain constructor runs. Otherwise the synthetic defaults
 * constructor, cached in constructorRef, fills the missing lists with their declared empty
 * defaults. toJson writes the four keys in the same order as options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class SearchFilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchFilterModel>() {
    /**
     * The index order here is the contract with the when branches in fromJson: book_tags is 0 and
     * is_vip_book is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_tags",
        "book_status",
        "book_filter",
        "is_vip_book"
    )

    /**
     * Requests an adapter for the list type built from MutableList and TagItemModel; the three
     * adapters below follow the same pattern for their own element classes.
     */
    private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(
            MutableList::class.java,
            TagItemModel::class.java
        ),
        emptySet(),
        "tags"
    )

    private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                StatusItemModel::class.java
            ),
            emptySet(),
            "status"
        )

    private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(MutableList::class.java, SortItemModel::class.java),
        emptySet(),
        "sort"
    )

    private val listOfIsVipBookModelAdapter: JsonAdapter<List<IsVipBookModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                MutableList::class.java,
                IsVipBookModel::class.java
            ),
            emptySet(),
            "isVipBook"
        )

    /**
     * Cached on the first use of the reflective path; volatile so a value stored by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SearchFilterModel>? = null

    override fun fromJson(reader: JsonReader): SearchFilterModel {
        // All bits start set: bit 0x1 stands for book_tags and so on up to 0x8 for is_vip_book,
        // and each bit is cleared once its key is read.
        var mask = -1
        var tags: List<TagItemModel>? = null
        var status: List<StatusItemModel>? = null
        var sort: List<SortItemModel>? = null
        var isVipBook: List<IsVipBookModel>? = null

        // Opens the object here; the endObject call below must pair with it.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present key with a JSON null value is an error for every list in this
                    // model; the exception names both the property and its JSON key.
                    tags = listOfTagItemModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "tags",
                            "book_tags",
                            reader
                        )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    status = listOfStatusItemModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "status",
                            "book_status",
                            reader
                        )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    sort = listOfSortItemModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "sort",
                            "book_filter",
                            reader
                        )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    isVipBook = listOfIsVipBookModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "isVipBook",
                            "is_vip_book",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared. Example: a body holding only book_tags
        // and book_filter leaves -1 & ~0x1 & ~0x4 = 0xFFFFFFFA, so status and isVipBook fall back
        // to empty lists through the reflective branch.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SearchFilterModel(
                tags = tags as List<TagItemModel>,
                status = status as List<StatusItemModel>,
                sort = sort as List<SortItemModel>,
                isVipBook = isVipBook as List<IsVipBookModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SearchFilterModel> =
                this.constructorRef ?: SearchFilterModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passes the four lists (null where a key was absent), then the mask, then null for
            // the marker. Set bits make the constructor substitute emptyList() for those nulls.
            return localConstructor.newInstance(
                tags,
                status,
                sort,
                isVipBook,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SearchFilterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A null model throws above before anything is written; the keys go out in options order.
        writer.beginObject()
        writer.name("book_tags")
        listOfTagItemModelAdapter.toJson(writer, value.tags)

        writer.name("book_status")
        listOfStatusItemModelAdapter.toJson(writer, value.status)

        writer.name("book_filter")
        listOfSortItemModelAdapter.toJson(writer, value.sort)

        writer.name("is_vip_book")
        listOfIsVipBookModelAdapter.toJson(writer, value.isVipBook)

        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 characters of the prefix, 17 of the class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SearchFilterModel").append(')')
    }
}
