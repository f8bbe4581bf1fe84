/*
 * Converts between JSON objects and SelectedModel instances with Moshi. fromJson reads keys in any
 * order, matches each against a fixed option list, and clears one bit of a 14-bit mask for each
 * field it stores. toJson writes every field back under the same snake_case keys. When all 14 keys
 * were read, fromJson calls the primary constructor directly. Otherwise it uses a reflected Kotlin
 * default-argument constructor that takes the mask, so absent fields get the class's own defaults;
 * that constructor is cached in a volatile field shared across calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import ni.JsonExceptions

/**
 * [JsonAdapter] for [SelectedModel].
 */
class SelectedModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedModel>() {
    /**
     * The order of these key names fixes the index selectName returns, so the case numbers in
     * fromJson and the bit each case clears must follow any reordering here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "book_id",
        "desc",
        "title",
        "section_type",
        "cover",
        "width",
        "height",
        "subclass_name",
        "ad_type",
        "ad_link",
        "read_num",
        "like",
        "book_cover"
    )
    /**
     * One String adapter serves all eight string fields and one Int adapter all five int fields;
     * the last argument is only a property label passed to Moshi for the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "sectionType")
    /**
     * Only book_cover may decode to null, so its adapter is kept nullable and a JSON null is
     * stored rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    /**
     * Cached after the first partial decode so getDeclaredConstructor normally runs once. Volatile
     * makes the stored reference visible to other threads; two threads racing on the first call
     * may each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SelectedModel>? = null

    /**
     * Returns a SelectedModel or throws: a JSON null under any key except book_cover throws what
     * unexpectedNull returns, given the property name and the JSON key.
     */
    override fun fromJson(reader: JsonReader): SelectedModel? {
        var type: String? = null
        var bookId: String? = null
        var desc: String? = null
        var title: String? = null
        // The zero starting values of the int fields are placeholders; when a key is absent its
        // mask bit stays set and the default-argument constructor ignores the value passed.
        var sectionType: Int? = 0
        var cover: String? = null
        var width: Int? = 0
        var height: Int? = 0
        var subclassName: String? = null
        var adType: String? = null
        var adLink: String? = null
        var readNum: Int? = 0
        var like: Int? = 0
        var bookCover: ImageModel? = null
        // All 32 bits start set and bit i is cleared once option i has been read, so any set bit
        // among the low 14 marks a missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, nested ones
            // included. A key repeated in the object overwrites the earlier value, and its bit is
            // simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // Throwing here means a bit is cleared only after a non-null value is stored,
                    // which the unchecked casts in the direct-constructor branch rely on.
                    type = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    bookId = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    desc = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "desc",
                        "desc",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    title = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    val value = intAdapter.fromJson(reader)
                    sectionType = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "sectionType",
                        "section_type",
                        reader
                    )
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    val value = stringAdapter.fromJson(reader)
                    cover = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "cover",
                        "cover",
                        reader
                    )
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val value = intAdapter.fromJson(reader)
                    width = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "width",
                        "width",
                        reader
                    )
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    val value = intAdapter.fromJson(reader)
                    height = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "height",
                        "height",
                        reader
                    )
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    val value = stringAdapter.fromJson(reader)
                    subclassName = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "subclassName",
                        "subclass_name",
                        reader
                    )
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    val value = stringAdapter.fromJson(reader)
                    adType = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "adType",
                        "ad_type",
                        reader
                    )
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    val value = stringAdapter.fromJson(reader)
                    adLink = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "adLink",
                        "ad_link",
                        reader
                    )
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    val value = intAdapter.fromJson(reader)
                    readNum = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "readNum",
                        "read_num",
                        reader
                    )
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    val value = intAdapter.fromJson(reader)
                    like = value ?: throw ni.JsonExceptions.unexpectedNull(
                        "like",
                        "like",
                        reader
                    )
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // There is no null check here: a JSON null and an absent key both leave
                    // bookCover null, but only an absent key leaves bit 13 (8192) set.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC000 has only its low 14 bits clear, so it matches exactly when all 14 keys were
        // read. Example: JSON missing only desc leaves bit 2 set, so mask0 is 0xFFFFC004 and the
        // reflective branch runs.
        if (mask0 == 0xFFFFC000.toInt()) {
            return SelectedModel(
                type = type as String,
                bookId = bookId as String,
                desc = desc as String,
                title = title as String,
                sectionType = sectionType as Int,
                cover = cover as String,
                width = width as Int,
                height = height as Int,
                subclassName = subclassName as String,
                adType = adType as String,
                adLink = adLink as String,
                readNum = readNum as Int,
                like = like as Int,
                bookCover = bookCover
            )
        } else {
            // The signature is the 14 property types in declaration order, then an Int mask and a
            // marker parameter, which is the shape Kotlin gives its default-argument constructor;
            // it must match SelectedModel's primary constructor exactly.
            @Suppress("UNCHECKED_CAST", "LocalVariableName")
            val localConstructor = constructorRef ?: SelectedModel::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                ImageModel::class.java, Int::class.javaPrimitiveType,
                ni.JsonExceptions.defaultConstructorMarker
            ).also { constructorRef = it }
            // The default-argument constructor substitutes the default for every parameter whose
            // mask bit is set, so only keys actually read keep their decoded values; null fills
            // the marker slot.
            val result = localConstructor.newInstance(
                type, bookId, desc, title, sectionType, cover, width, height, subclassName,
                adType, adLink, readNum, like, bookCover, mask0, null
            )
            return result
        }
    }

    /**
     * Writes all 14 keys in option order, using the same names fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: SelectedModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            stringAdapter.toJson(writer, value.type)
            writer.name("book_id")
            stringAdapter.toJson(writer, value.bookId)
            writer.name("desc")
            stringAdapter.toJson(writer, value.desc)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("section_type")
            intAdapter.toJson(writer, value.sectionType)
            writer.name("cover")
            stringAdapter.toJson(writer, value.cover)
            writer.name("width")
            intAdapter.toJson(writer, value.width)
            writer.name("height")
            intAdapter.toJson(writer, value.height)
            writer.name("subclass_name")
            stringAdapter.toJson(writer, value.subclassName)
            writer.name("ad_type")
            stringAdapter.toJson(writer, value.adType)
            writer.name("ad_link")
            stringAdapter.toJson(writer, value.adLink)
            writer.name("read_num")
            intAdapter.toJson(writer, value.readNum)
            writer.name("like")
            intAdapter.toJson(writer, value.like)
            writer.name("book_cover")
            nullableImageModelAdapter.toJson(writer, value.bookCover)
            writer.endObject()
        }
    }

    /**
     * Capacity 35 is the exact length of the result, GeneratedJsonAdapter(SelectedModel): 20 + 1 +
     * 13 + 1.
     */
    public override fun toString(): String = StringBuilder(35).run {
        this.append("GeneratedJsonAdapter").append('(')
        this.append("SelectedModel")
        this.append(')')
        toString()
    }
}
