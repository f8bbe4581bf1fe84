/*
 * Converts between the JSON of an end-page book record and EndPageBookModel, sharing one adapter
 * per value type across fields. fromJson matches each key by its index in options, reads the value
 * into a local with the typed adapter for that field, and clears that index's bit in a mask. The
 * mask then picks one of two paths: the plain constructor when all 23 keys appeared, or a
 * reflected default-argument constructor cached in constructorRef. toJson writes the same 23 keys
 * back in options order. A key's position in options, its when branch and its mask bit must always
 * stay in step.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION", "PackageDirectoryMismatch", "UsePropertyAccessSyntax")
class EndPageBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EndPageBookModel>() {

    @Volatile
    private var constructorRef: Constructor<EndPageBookModel>? = null

    /**
     * Lists the key names in the order fromJson relies on. selectName returns the position of a
     * matched name, so book_id is 0 and book_score is 22, and that position is also the bit
     * cleared in the mask. Adding or moving a key means changing the when branches, the bit
     * numbers and the all-present constant together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "book_words",
        "book_label",
        "book_status",
        "subclass_id",
        "author_name",
        "book_short_intro",
        "section_id",
        "last_chapter_id",
        "last_chapter_title",
        "book_name",
        "book_addon_icon",
        "book_intro",
        "subclass_name",
        "read_num",
        "book_cover",
        "total_rows",
        "pos_id",
        "continue_chapter_id",
        "badge_text",
        "recommend_text",
        "chapters",
        "book_score"
    )

    /**
     * Only book_cover goes through a nullable adapter, so it is the one property where a JSON null
     * is stored instead of rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "cover")

    /**
     * Shared by all ten Int properties, as stringAdapter is by all ten String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    /**
     * Builds the runtime type List<EndPageChapterContentModel> so that each array element goes
     * through whatever adapter this Moshi instance has for that class.
     */
    private val listOfEndPageChapterContentModelAdapter: JsonAdapter<List<EndPageChapterContentModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                EndPageChapterContentModel::class.java
            ),
            emptySet(),
            "chapters"
        )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "score")

    /**
     * Every property starts at null, 0 or 0f, and mask0 starts at -1 with all 32 bits set. Each
     * recognized key overwrites its local and clears its bit, so a key repeated in the input keeps
     * the last value. If any typed adapter other than the cover one yields null, missingProperty
     * turns that into a JsonDataException naming the model property and the reader path.
     */
    override fun fromJson(reader: JsonReader): EndPageBookModel? {
        var bookId: Int = 0
        var wordCount: Int = 0
        var label: String? = null
        var status: Int = 0
        var subclassId: Int = 0
        var authorName: String? = null
        var shortIntro: String? = null
        var sectionId: Int = 0
        var lastChapterId: Int = 0
        var lastChapterTitle: String? = null
        var bookName: String? = null
        var bookAddonIcon: String? = null
        var intro: String? = null
        var subclassName: String? = null
        var readNum: Int = 0
        var cover: ImageModel? = null
        var totalRows: Int = 0
        var posId: Int = 0
        var continueChapterId: Int = 0
        var badgeText: String? = null
        var recommendText: String? = null
        var chapters: List<EndPageChapterContentModel>? = null
        var score: Float = 0f
        // One bit per property, cleared once the property has been read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw missingProperty("bookId", "book_id", reader)
                    // (1 shl 0).inv() has every bit set except bit 0, so the and clears only this
                    // property's bit; later branches do the same for bits 1 to 22.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw missingProperty("wordCount", "book_words", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    label = stringAdapter.fromJson(reader) ?: throw missingProperty("label", "book_label", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    status = intAdapter.fromJson(reader) ?: throw missingProperty("status", "book_status", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    subclassId = intAdapter.fromJson(reader) ?: throw missingProperty("subclassId", "subclass_id", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    authorName = stringAdapter.fromJson(reader) ?: throw missingProperty("authorName", "author_name", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    shortIntro = stringAdapter.fromJson(reader) ?: throw missingProperty("shortIntro", "book_short_intro", reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw missingProperty("sectionId", "section_id", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    lastChapterId = intAdapter.fromJson(reader) ?: throw missingProperty("lastChapterId", "last_chapter_id", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    lastChapterTitle = stringAdapter.fromJson(reader)
                        ?: throw missingProperty("lastChapterTitle", "last_chapter_title", reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    // Stored in bookName but reported, and passed to the model, as name; read_num
                    // likewise maps to readNumber.
                    bookName = stringAdapter.fromJson(reader) ?: throw missingProperty("name", "book_name", reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    bookAddonIcon = stringAdapter.fromJson(reader)
                        ?: throw missingProperty("bookAddonIcon", "book_addon_icon", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw missingProperty("intro", "book_intro", reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    subclassName = stringAdapter.fromJson(reader)
                        ?: throw missingProperty("subclassName", "subclass_name", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    readNum = intAdapter.fromJson(reader) ?: throw missingProperty("readNumber", "read_num", reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    // There is no null check here: an explicit null still clears bit 15, so it
                    // counts as present and reaches the model as null rather than as the model's
                    // default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                16 -> {
                    totalRows = intAdapter.fromJson(reader) ?: throw missingProperty("totalRows", "total_rows", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }
                17 -> {
                    posId = intAdapter.fromJson(reader) ?: throw missingProperty("posId", "pos_id", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }
                18 -> {
                    continueChapterId = intAdapter.fromJson(reader)
                        ?: throw missingProperty("continueChapterId", "continue_chapter_id", reader)
                    mask0 = mask0 and (1 shl 18).inv()
                }
                19 -> {
                    badgeText = stringAdapter.fromJson(reader) ?: throw missingProperty("badgeText", "badge_text", reader)
                    mask0 = mask0 and (1 shl 19).inv()
                }
                20 -> {
                    recommendText = stringAdapter.fromJson(reader)
                        ?: throw missingProperty("recommendText", "recommend_text", reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }
                21 -> {
                    chapters = listOfEndPageChapterContentModelAdapter.fromJson(reader)
                        ?: throw missingProperty("chapters", "chapters", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }
                22 -> {
                    score = floatAdapter.fromJson(reader) ?: throw missingProperty("score", "book_score", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }
                -1 -> {
                    // A -1 means the key is not in options; skipName and skipValue drop it
                    // together with its value, including a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All 23 properties were present
        if (mask0 == 0xff800000.toInt()) {
            // Clearing bits 0 to 22 of -1 leaves only bits 23 to 31, which is 0xff800000. The
            // String casts hold because each bit is cleared only after a non-null value was
            // stored. If only book_cover is absent, bit 15 stays set, the mask becomes 0xff808000
            // and the reflective path below runs instead.
            return EndPageBookModel(
                bookId = bookId,
                wordCount = wordCount,
                label = label as String,
                status = status,
                subclassId = subclassId,
                authorName = authorName as String,
                shortIntro = shortIntro as String,
                sectionId = sectionId,
                lastChapterId = lastChapterId,
                lastChapterTitle = lastChapterTitle as String,
                name = bookName as String,
                bookAddonIcon = bookAddonIcon as String,
                intro = intro as String,
                subclassName = subclassName as String,
                readNumber = readNum,
                cover = cover,
                totalRows = totalRows,
                posId = posId,
                continueChapterId = continueChapterId,
                badgeText = badgeText as String,
                recommendText = recommendText as String,
                chapters = chapters as List<EndPageChapterContentModel>,
                score = score,
            )
        }
        // Missing properties take the model's default values through its synthetic constructor
        val localConstructor: Constructor<EndPageBookModel> = this.constructorRef
            ?: EndPageBookModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ImageModel::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order. First come the 23 values, some still null
        // or 0. Then comes mask0, whose set bits tell the constructor which parameters to replace
        // with their defaults; bits 23 to 31 are also set, but no parameter matches them. Last
        // comes null for the DefaultConstructorMarker slot. The type list in the lookup above must
        // match this order exactly, with the Int mask and the marker appended, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            bookId,
            wordCount,
            label,
            status,
            subclassId,
            authorName,
            shortIntro,
            sectionId,
            lastChapterId,
            lastChapterTitle,
            bookName,
            bookAddonIcon,
            intro,
            subclassName,
            readNum,
            cover,
            totalRows,
            posId,
            continueChapterId,
            badgeText,
            recommendText,
            chapters,
            score,
            mask0,
            null
        )
    }

    /**
     * Writes the 23 keys in the same order as options, each through the adapter fromJson uses for
     * it. A null model is rejected with NullPointerException rather than written as JSON null, and
     * the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: EndPageBookModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)

        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)

        writer.name("book_label")
        stringAdapter.toJson(writer, value.label)

        writer.name("book_status")
        intAdapter.toJson(writer, value.status)

        writer.name("subclass_id")
        intAdapter.toJson(writer, value.subclassId)

        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)

        writer.name("book_short_intro")
        stringAdapter.toJson(writer, value.shortIntro)

        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)

        writer.name("last_chapter_id")
        intAdapter.toJson(writer, value.lastChapterId)

        writer.name("last_chapter_title")
        stringAdapter.toJson(writer, value.lastChapterTitle)

        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("book_addon_icon")
        stringAdapter.toJson(writer, value.bookAddonIcon)

        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)

        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subclassName)

        writer.name("read_num")
        intAdapter.toJson(writer, value.readNumber)

        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)

        writer.name("total_rows")
        intAdapter.toJson(writer, value.totalRows)

        writer.name("pos_id")
        intAdapter.toJson(writer, value.posId)

        writer.name("continue_chapter_id")
        intAdapter.toJson(writer, value.continueChapterId)

        writer.name("badge_text")
        stringAdapter.toJson(writer, value.badgeText)

        writer.name("recommend_text")
        stringAdapter.toJson(writer, value.recommendText)

        writer.name("chapters")
        listOfEndPageChapterContentModelAdapter.toJson(writer, value.chapters)

        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndPageBookModel)"

    /**
     * Builds the exception rather than throwing it, so callers can use it after ?: with throw. The
     * message carries the Kotlin property name and the reader's current path, such as $.book_id.
     */
    private fun missingProperty(name: String, jsonName: String, reader: JsonReader): JsonDataException {
        return JsonDataException("Required property '$name' missing at ${reader.path}")
    }
}
