/*
 * Reads and writes FanRanksListModel as a JSON object with the keys list, reward_num and
 * fuzzy_reward_num, and hands each value to a Moshi adapter built once in the constructor.
 * fromJson records which keys appeared in a bit mask. When all three appeared it calls the primary
 * constructor; otherwise it calls the Kotlin default-argument constructor through reflection,
 * which fills in the absent ones. toJson writes the three keys in that same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import app.support.StaticHelpers
import types.TypesHelper
import java.lang.reflect.Constructor

class FanRanksListModelJsonAdapter(moshi: Moshi) : JsonAdapter<FanRanksListModel>() {

    /**
     * Caches the reflective constructor lookup; if two first calls run at once, each may look it
     * up, and both get an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FanRanksListModel>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson match on
     * those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "reward_num", "fuzzy_reward_num")

    private val listOfBookRewardModelAdapter: JsonAdapter<List<BookRewardModel>> = moshi.adapter(
        TypesHelper.newParameterizedType(List::class.java, BookRewardModel::class.java),
        emptySet(),
        "list",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rewardNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fuzzyRewardNum")

    override fun fromJson(reader: JsonReader): FanRanksListModel {
        var list: List<BookRewardModel>? = null
        // Starts at 0, not null, because the reflective call passes it into a primitive int
        // parameter even when reward_num is absent, and a null there would be rejected.
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a JSON null for a
            // known key throws instead of counting as missing.
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfBookRewardModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    rewardNum = intAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("rewardNum", "reward_num", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    fuzzyRewardNum = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("fuzzyRewardNum", "fuzzy_reward_num", reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 is -1 with bits 0 to 2 cleared, so every key appeared; with only list and reward_num
        // present the mask is -4 and the reflective path runs.
        if (mask == -8) {
            return FanRanksListModel(list as List<BookRewardModel>, rewardNum as Int, fuzzyRewardNum as String)
        }
        // Missing properties are filled with their defaults by the synthetic constructor
        val localConstructor = constructorRef ?: FanRanksListModel::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // The mask keeps a set bit for each absent key, which tells the constructor to use that
        // property's default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(list, rewardNum, fuzzyRewardNum, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FanRanksListModel?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("list")
        listOfBookRewardModelAdapter.toJson(writer, value.list)

        writer.name("reward_num")
        // The helper gets the int, its adapter and the next key, and the string value is written
        // straight after it, so these two calls must keep this order.
        StaticHelpers.writeValueAndString(value.rewardNum, intAdapter, writer, "fuzzy_reward_num")
        stringAdapter.toJson(writer, value.fuzzyRewardNum)

        writer.endObject()
    }

    override fun toString(): String {
        return StaticHelpers.buildString(39, "GeneratedJsonAdapter(FanRanksListModel)")
    }
}
