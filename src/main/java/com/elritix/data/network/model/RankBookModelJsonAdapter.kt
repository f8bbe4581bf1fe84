/*
 * Reads and writes RankBookModel as a JSON object with Moshi, matching each key by its position in
 * a fixed name list. fromJson fills local slots and clears one mask bit for each key it sees. If
 * all eighteen keys were present it calls the primary constructor; otherwise it reflectively calls
 * Kotlin's default-argument constructor so that missing keys take the data class defaults. toJson
 * writes the properties back one key at a time in the same order. The only state kept across calls
 * is the cached reflective constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * ```
 * elritix::data::network::model::RankBookModel
 *  BookId(book_id):i32
 *  SectionId(section_id):i32
 *  Name(book_name):string
 *  WordCount(book_words):i32
 *  ReadNum(read_num):i32
 *  BookStatus(book_status):i32
 *  Intro(book_intro):string
 *  Category(class_name):string
 *  BookCover(book_cover):ImageModel
 *  SubCategory(subclass_name):string
 *  Score(book_score):f32
 *  TotalPv(total_pv):string
 *  VipBookLabel(vip_book_label):i32
 *  DataId(data_id):string
 *  RankGroupId(rank_group_id):i32
 *  RankType(rank_type):string
 *  TraceId(trace_id):string
 *  SourceTotalPv(source_total_pv):i32
 * ```
 */
@Suppress("Unused")
class RankBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankBookModel>() {
    /**
     * The position of a key here fixes the index selectName returns, the when branch taken and the
     * mask bit cleared: key i clears bit 1 shl i, so book_id is bit 0 and source_total_pv is bit
     * 17. Reordering or inserting a key must move all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id",
        "section_id",
        "book_name",
        "book_words",
        "read_num",
        "book_status",
        "book_intro",
        "class_name",
        "book_cover",
        "subclass_name",
        "book_score",
        "total_pv",
        "vip_book_label",
        "data_id",
        "rank_group_id",
        "rank_type",
        "trace_id",
        "source_total_pv"
    )
    /**
     * One adapter per value type is shared by every property of that type; for example,
     * stringAdapter serves all eight String properties and intAdapter all eight Int properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "bookId")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * book_cover is the only key whose read result is stored without a null check, so an explicit
     * JSON null is kept rather than rejected.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
        moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.java, emptySet(), "score")

    @Volatile
    private var constructorRef: Constructor<RankBookModel>? = null

    /**
     * The capacity 35 equals the length of the returned text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(RankBookModel)") }

    /**
     * Builds a RankBookModel from the next JSON object. It throws through
     * JsonExceptions.unexpectedNull when the key of a non-nullable property holds null.
     */
    override fun fromJson(reader: JsonReader): RankBookModel {
        // These starting values are placeholders. A property whose key never appears keeps its
        // mask bit set, and the default-argument constructor then ignores the slot and uses the
        // data class default, so a missing book_status yields 1, not 0.
        var bookId: Int? = 0
        var sectionId: Int? = 0
        var name: String? = null
        var wordCount: Int? = 0
        var readNum: Int? = 0
        var bookStatus: Int? = 0
        var intro: String? = null
        var category: String? = null
        var bookCover: ImageModel? = null
        var subCategory: String? = null
        var score: Float? = 0F
        var totalPv: String? = null
        var vipBookLabel: Int? = 0
        var dataId: String? = null
        var rankGroupId: Int? = 0
        var rankType: String? = null
        var traceId: String? = null
        var sourceTotalPv: Int? = 0
        // All 32 bits start set, and each bit still set after the loop marks a property to be
        // defaulted. A repeated key is read again and clears the same bit again, so the last value
        // wins.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for book_id fails here instead of falling back to the default of
                    // 0.
                    bookId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "bookId",
                        "book_id",
                        reader
                    )
                    // Clearing bit 0 records that bookId came from JSON; each later branch clears
                    // its own bit, 1 shl index.
                    mask = mask and 1.inv()
                }
                1 -> {
                    sectionId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "sectionId",
                        "section_id",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "name",
                        "book_name",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    wordCount = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "wordCount",
                        "book_words",
                        reader
                    )
                    mask = mask and 8.inv()
                }
                4 -> {
                    readNum =
                        intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("readNum", "read_num", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    bookStatus = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "bookStatus",
                        "book_status",
                        reader
                    )
                    mask = mask and 32.inv()
                }
                6 -> {
                    intro = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "intro",
                        "book_intro",
                        reader
                    )
                    mask = mask and 64.inv()
                }
                7 -> {
                    category = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "category",
                        "class_name",
                        reader
                    )
                    mask = mask and 128.inv()
                }
                8 -> {
                    // A JSON null is stored and still clears bit 8, which gives the same null as
                    // the default would.
                    bookCover = nullableImageModelAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    subCategory = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "subCategory",
                        "subclass_name",
                        reader
                    )
                    mask = mask and 512.inv()
                }
                10 -> {
                    score =
                        floatAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("score", "book_score", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    totalPv =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("totalPv", "total_pv", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    vipBookLabel = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "vipBookLabel",
                        "vip_book_label",
                        reader
                    )
                    mask = mask and 4096.inv()
                }
                13 -> {
                    dataId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "dataId",
                        "data_id",
                        reader
                    )
                    mask = mask and 8192.inv()
                }
                14 -> {
                    rankGroupId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "rankGroupId",
                        "rank_group_id",
                        reader
                    )
                    mask = mask and 16384.inv()
                }
                15 -> {
                    rankType =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rankType", "rank_type", reader)
                    // -32769 is the inverse of 32768, bit 15, written as a literal; the next two
                    // branches do the same for bits 16 (-65537) and 17 (-131073).
                    mask = mask and -32769
                }
                16 -> {
                    traceId =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("traceId", "trace_id", reader)
                    mask = mask and -65537
                }
                17 -> {
                    sourceTotalPv = intAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("sourceTotalPv", "source_total_pv", reader)
                    mask = mask and -131073
                }
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {
                }
            }
        }
        // endObject expects the reader at the object's end, which holds because the loop consumed
        // every name and value.
        reader.endObject()
        // -262144 has every bit set except the low 18, and it is reached only when each of the
        // eighteen keys appeared at least once. Every slot then holds a read value, so the primary
        // constructor runs without reflection. For example, a body lacking only trace_id leaves
        // bit 16 set, so mask is -196608 and the reflective path runs.
        if (mask == -262144) {
            return RankBookModel(
                bookId!!,
                sectionId!!,
                name as String,
                wordCount!!,
                readNum!!,
                bookStatus!!,
                intro as String,
                category as String,
                bookCover,
                subCategory as String,
                score!!,
                totalPv as String,
                vipBookLabel!!,
                dataId as String,
                rankGroupId!!,
                rankType as String,
                traceId as String,
                sourceTotalPv!!
            )
        }
        // The synthetic constructor takes the eighteen properties, then an Int mask whose set bits
        // select default values, then a marker parameter. Its parameter types must match the
        // property types in order, with primitive classes for the Int and Float properties.
        val constructor = constructorRef ?: (RankBookModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            ImageModel::class.java,
            String::class.java,
            Float::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            JsonExceptions.defaultConstructorMarker
        ).also { this.constructorRef = it })
        // The array has twenty slots: the eighteen properties, the mask at index 18 and a null
        // marker at index 19. For example, JSON with only book_id and book_name gives mask -1 and
        // 1.inv() and 4.inv() = -6, so every other property takes its declared default.
        val arr = arrayOfNulls<Any>(20)
        arr[0] = bookId
        arr[1] = sectionId
        // Slots for missing String properties still hold null here; the constructor replaces them
        // because their mask bits are set.
        arr[2] = name
        arr[3] = wordCount
        arr[4] = readNum
        arr[5] = bookStatus
        arr[6] = intro
        arr[7] = category
        arr[8] = bookCover
        arr[9] = subCategory
        arr[10] = score
        arr[11] = totalPv
        arr[12] = vipBookLabel
        arr[13] = dataId
        arr[14] = rankGroupId
        arr[15] = rankType
        arr[16] = traceId
        arr[17] = sourceTotalPv
        arr[18] = mask
        arr[19] = null
        // Reflection unboxes the boxed Int and Float slots into the primitive parameters.
        return constructor.newInstance(*arr)
    }

    /**
     * Writes one key per property in the same order as options, each through the adapter for its
     * type.
     */
    override fun toJson(writer: JsonWriter, value: RankBookModel?) {
        // A null model is rejected with an exception rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("book_words")
        intAdapter.toJson(writer, value.wordCount)
        writer.name("read_num")
        intAdapter.toJson(writer, value.readNum)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("book_intro")
        stringAdapter.toJson(writer, value.intro)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.category)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.bookCover)
        writer.name("subclass_name")
        stringAdapter.toJson(writer, value.subCategory)
        writer.name("book_score")
        floatAdapter.toJson(writer, value.score)
        writer.name("total_pv")
        stringAdapter.toJson(writer, value.totalPv)
        writer.name("vip_book_label")
        intAdapter.toJson(writer, value.vipBookLabel)
        writer.name("data_id")
        stringAdapter.toJson(writer, value.dataId)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.traceId)
        writer.name("source_total_pv")
        intAdapter.toJson(writer, value.sourceTotalPv)
        writer.endObject()
    }
}
