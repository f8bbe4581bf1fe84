/*
 * Maps RewardDetailModel to and from a JSON object with seven keys: id, cost_time, cost_coin,
 * cost_premium, book_id, book_name and prize_desc. fromJson reads the keys in any order, clearing
 * bit n of mask0 when key n of options is seen, and skips keys it does not know. A full set of
 * keys goes to the regular constructor. A partial set goes to Kotlin's defaults constructor, found
 * once by reflection and kept in constructorRef, with mask0 marking the absent properties. toJson
 * writes all seven keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardDetailModelJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDetailModel>() {

    /**
     * Starts null and is set on the first read that lacks a key; a race between threads only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RewardDetailModel>? = null

    /**
     * Seven names give indexes 0 to 6, matching the seven branches and the bits 0x1 to 0x40 they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "cost_time", "cost_coin", "cost_premium",
        "book_id", "book_name", "prize_desc"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    /**
     * cost_time is the only Long property; the other numbers use the Int adapter.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "costTime")

    /**
     * Used for both book_name and prize_desc, since neither has a qualifier annotation.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bookName")

    override fun fromJson(reader: JsonReader): RewardDetailModel {
        var _id = 0
        var _costTime = 0L
        var _costCoin = 0
        var _costPremium = 0
        var _bookId = 0
        var _bookName: String? = null
        var _prizeDesc: String? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch stores the decoded value and clears its own bit. A JSON null throws
                // the exception built by Util.unexpectedNull with the property and key names. A
                // key that appears twice keeps the last value.
                0 -> {
                    _id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    _costTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    _costCoin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costCoin", "cost_coin", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    _costPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("costPremium", "cost_premium", reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    _bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    _bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookName", "book_name", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    _prizeDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prizeDesc", "prize_desc", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x40 from -1 gives -128, so only a fully populated object
        // takes this path. The String casts cannot fail because null values threw earlier.
        if (mask0 == -128) {
            return RewardDetailModel(
                id = _id,
                costTime = _costTime,
                costCoin = _costCoin,
                costPremium = _costPremium,
                bookId = _bookId,
                bookName = _bookName as String,
                prizeDesc = _prizeDesc as String
            )
        }
        // Some properties are missing: let the defaults constructor fill them in.
        val localConstructor: Constructor<RewardDetailModel> = this.constructorRef
            ?: RewardDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Argument order must follow the declared parameter types: Int, Long, three Ints, two
        // Strings, then the mask and the null marker. Example: with prize_desc alone missing,
        // mask0 is -1 with 0x3F cleared, which is -64. Bit 0x40 remains set, so prizeDesc becomes
        // "".
        return localConstructor.newInstance(
            _id,
            _costTime,
            _costCoin,
            _costPremium,
            _bookId,
            _bookName,
            _prizeDesc,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RewardDetailModel?) {
        // A null model is refused; wrapping with nullSafe() is how callers write nulls.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes every property, including ones equal to their defaults, so the output always has
        // all seven keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("cost_time")
        longAdapter.toJson(writer, value_.costTime)
        writer.name("cost_coin")
        intAdapter.toJson(writer, value_.costCoin)
        writer.name("cost_premium")
        intAdapter.toJson(writer, value_.costPremium)
        writer.name("book_id")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value_.bookName)
        writer.name("prize_desc")
        stringAdapter.toJson(writer, value_.prizeDesc)
        writer.endObject()
    }

    /**
     * Returns a fixed label for this adapter.
     */
    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("RewardDetailModel").append(")")
        return sb.toString()
    }
}
