/*
 * Reads and writes CheckNewBookModel as a JSON object with six snake_case keys, using Moshi's
 * streaming reader and writer. fromJson matches each key against the options table and decodes it
 * with a per-type adapter. It also clears that key's bit in an int mask and skips unknown keys.
 * Afterwards a fully cleared mask calls the constructor directly, while any missing key routes the
 * values plus the mask to a reflective constructor cached in constructorRef. toJson always writes
 * all six keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import json.JsonExceptions
import java.lang.reflect.Constructor

internal class CheckNewBookModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CheckNewBookModel>() {

    /**
     * Key order fixes the index selectName returns: 0 is is_new_book through 5 is
     * fuzzy_reward_num, and fromJson's branches and mask bits follow the same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "is_new_book", "new_book_limit_time", "vote_number", "fuzzy_vote_number",
            "reward_num", "fuzzy_reward_num"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isNewBook")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "time")

    /**
     * intAdapter and stringAdapter each serve two keys: vote_number with reward_num, and
     * fuzzy_vote_number with fuzzy_reward_num.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "voteNumber")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "fuzzyVoteNumber")

    /**
     * Filled on the first fromJson that has a missing key; concurrent first calls may each run the
     * lookup, the later write replacing the earlier.
     */
    @Volatile
    private var constructorRef: Constructor<CheckNewBookModel>? = null

    override fun fromJson(reader: JsonReader): CheckNewBookModel {
        // Starting values reach the constructor only for absent keys, in slots whose mask bit
        // stays set, where Kotlin's synthetic constructor uses the default instead.
        var operand_is_new_book: Boolean? = false
        var operand_limit_time: Long? = 0L
        var operand_vote_number: Int? = 0
        var operand_fuzzy_vote_number: String? = null
        var operand_reward_num: Int? = 0
        var operand_fuzzy_reward_num: String? = null

        // -1 sets all 32 bits; each key read clears its own bit, bit 0 for is_new_book up to bit 5
        // for fuzzy_reward_num. A repeated key overwrites the value and clears an already cleared
        // bit.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Name and value are both consumed so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is rejected rather than stored, in this branch and each one
                    // below.
                    operand_is_new_book = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "isNewBook", "is_new_book", reader
                    )
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    operand_limit_time = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "time", "new_book_limit_time", reader
                    )
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    operand_vote_number = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "voteNumber", "vote_number", reader
                    )
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    operand_fuzzy_vote_number = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "fuzzyVoteNumber", "fuzzy_vote_number", reader
                    )
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    operand_reward_num = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "rewardNum", "reward_num", reader
                    )
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    operand_fuzzy_reward_num = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "fuzzyRewardNum", "fuzzy_reward_num", reader
                    )
                    mask = mask and 0x00000020.inv()
                }
            }
        }
        reader.endObject()

        // -64 is 0xFFFFFFC0, bits 0 to 5 cleared. Example: a missing reward_num leaves bit 4 (16)
        // set, giving -48, which takes the else branch.
        if (mask == -64) {
            // Every property was present, so the primary constructor can be called directly
            return CheckNewBookModel(operand_is_new_book as Boolean, operand_limit_time as Long, operand_vote_number as Int,
                operand_fuzzy_vote_number as String, operand_reward_num as Int, operand_fuzzy_reward_num as String)
        } else {
            // Parameters are the six field types, then the int mask, then the marker class, the
            // shape Kotlin gives the constructor that fills default arguments.
            val localConstructor =
                this.constructorRef
                    ?: CheckNewBookModel::class.java.getDeclaredConstructor(
                        Boolean::class.java,
                        Long::class.java,
                        Int::class.java,
                        String::class.java,
                        Int::class.java,
                        String::class.java,
                        Int::class.java,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }

            return localConstructor.newInstance(
                operand_is_new_book,
                operand_limit_time,
                operand_vote_number,
                operand_fuzzy_vote_number,
                operand_reward_num,
                operand_fuzzy_reward_num,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CheckNewBookModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("is_new_book")
        booleanAdapter.toJson(writer, value_.isNewBook)
        writer.name("new_book_limit_time")
        longAdapter.toJson(writer, value_.time)
        writer.name("vote_number")
        intAdapter.toJson(writer, value_.voteNumber)
        writer.name("fuzzy_vote_number")
        stringAdapter.toJson(writer, value_.fuzzyVoteNumber)
        writer.name("reward_num")
        intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact result length: 21 for the prefix, 17 for the class name, 1 for the
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("CheckNewBookModel").append(')')
        }
    }
}
