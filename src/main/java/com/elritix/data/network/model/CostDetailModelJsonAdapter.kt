/*
 * Reads and writes CostDetailModel as JSON with Moshi, translating keys such as reduction_coin and
 * is_batch to discountCoin and batch. fromJson matches each key against an Options table, decodes
 * the value with a shared Int, Long or String adapter, and clears one mask bit per property. When
 * the object ends, a fully populated mask calls the constructor directly, while any absent key
 * sends construction through a cached reflective constructor that fills in defaults. toJson emits
 * all nine keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CostDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostDetailModel>() {
    /**
     * selectName returns positions in this list, so index n matches branch n and mask bit 2 to the
     * power n. Keep the three in step when adding or moving keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "book_id", "chapter_id", "coin", "premium", "cost_time", "chapter_title", "reduction_coin", "is_batch")

    /**
     * This adapter is shared by all seven Int properties. The name argument is only the label
     * Moshi attaches to this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "costTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "chapterTitle")

    @Volatile
    private var constructorRef: Constructor<CostDetailModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CostDetailModel)".toString()

    override fun fromJson(reader: JsonReader): CostDetailModel {
        // mask0 begins as -1, so every parameter is marked as defaulted until its key is read. The
        // zero and null locals are placeholders that the constructor discards for defaulted
        // parameters.
        var mask0: Int = -1
        reader.beginObject()
        var id: Int = 0
        var bookId: Int = 0
        var chapterId: Int = 0
        var coin: Int = 0
        var premium: Int = 0
        var costTime: Long = 0
        var discountCoin: Int = 0
        var batch: Int = 0
        var chapterTitle: String? = null
        while (true) {
            if (!reader.hasNext()) {
                reader.endObject()
                // Every property was read, so no defaults are needed
                if (mask0 == -512) {
                    // The cast holds because bit 64 is cleared only after a non-null chapter_title
                    // has been stored.
                    return CostDetailModel(id, bookId, chapterId, coin, premium, costTime, chapterTitle as String, discountCoin, batch)
                }
                // Bits still set in the mask tell the synthetic constructor which defaults to use
                val constructor: Constructor<CostDetailModel> = this.constructorRef
                        ?: CostDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
                // There are eleven slots: nine properties, the mask at index 9, and slot 10 left
                // null as the marker argument. Example: a body with no chapter_title gives a mask
                // of -448 (-512 plus 64), so chapterTitle is passed as null and the constructor
                // substitutes the declared default empty string.
                val args = arrayOfNulls<Any>(11)
                args[0] = id
                args[1] = bookId
                args[2] = chapterId
                args[3] = coin
                args[4] = premium
                args[5] = costTime
                args[6] = chapterTitle
                args[7] = discountCoin
                args[8] = batch
                args[9] = mask0
                val result: CostDetailModel = constructor.newInstance(*args)
                return result
            }
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are discarded along with their values, whatever shape
                    // those values have, so extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    // A JSON null for a key that is present throws a JsonDataException naming the
                    // property and the key. Only an absent key falls back to the default.
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("id", "id", reader)
                        throw exception
                    }
                    id = value
                    // Clearing bit 1 records that id was supplied. A repeated key just overwrites
                    // the value and clears the same bit again.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("bookId", "book_id", reader)
                        throw exception
                    }
                    bookId = value
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("chapterId", "chapter_id", reader)
                        throw exception
                    }
                    chapterId = value
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("coin", "coin", reader)
                        throw exception
                    }
                    coin = value
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("premium", "premium", reader)
                        throw exception
                    }
                    premium = value
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    // cost_time goes through the Long adapter, so values beyond the Int range are
                    // kept.
                    val value: Long? = this.longAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("costTime", "cost_time", reader)
                        throw exception
                    }
                    costTime = value
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    val value: String? = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("chapterTitle", "chapter_title", reader)
                        throw exception
                    }
                    chapterTitle = value
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        // The key reduction_coin feeds discountCoin. The error names the property
                        // first and the JSON key second.
                        val exception: JsonDataException = Util.missingProperty("discountCoin", "reduction_coin", reader)
                        throw exception
                    }
                    discountCoin = value
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    // is_batch is decoded by the Int adapter, so a JSON true or false here makes
                    // that adapter throw instead of producing a value.
                    val value: Int? = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        val exception: JsonDataException = Util.missingProperty("batch", "is_batch", reader)
                        throw exception
                    }
                    batch = value
                    mask0 = mask0 and 256.inv()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Null input throws instead of writing JSON null. Every property is written, including those
     * equal to their defaults, in options order.
     */
    override fun toJson(writer: JsonWriter, value: CostDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        this.intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_id")
        this.intAdapter.toJson(writer, value.chapterId)
        writer.name("coin")
        this.intAdapter.toJson(writer, value.coin)
        writer.name("premium")
        this.intAdapter.toJson(writer, value.premium)
        writer.name("cost_time")
        this.longAdapter.toJson(writer, value.costTime)
        writer.name("chapter_title")
        this.stringAdapter.toJson(writer, value.chapterTitle)
        writer.name("reduction_coin")
        this.intAdapter.toJson(writer, value.discountCoin)
        writer.name("is_batch")
        this.intAdapter.toJson(writer, value.batch)
        writer.endObject()
    }
}
