/*
 * Reads and writes RewardTopThreeModel as a JSON object with the keys list, reward_num and
 * fuzzy_reward_num. The list key goes through a Moshi adapter for a List of
 * RewardTopThreeItemModel, so each element is decoded by whatever adapter Moshi supplies for that
 * type. fromJson marks each key it sees in a bit mask and then picks either the direct constructor
 * or the reflective defaults constructor. toJson writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsontypes.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [RewardTopThreeModel].
 */
class RewardTopThreeModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RewardTopThreeModel>() {
    /**
     * Looked up on the first object that is missing a key, then reused for every later one.
     */
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeModel>? = null

    /**
     * list is index 0, reward_num is 1 and fuzzy_reward_num is 2; these indices also give the mask
     * bit each key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "reward_num",
            "fuzzy_reward_num")
    /**
     * Requested for the parameterized List type that TypesHelper builds from List and
     * RewardTopThreeItemModel.
     */
    private val listOfRewardTopThreeItemModelAdapter: JsonAdapter<List<RewardTopThreeItemModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, RewardTopThreeItemModel::class.java), kotlin.collections.emptySet<kotlin.Annotation>(), "list")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "rewardNum")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
            "fuzzyRewardNum")

    override fun fromJson(reader: JsonReader): RewardTopThreeModel {
        // list starts as null rather than as an empty list; if the key is absent, the reflective
        // constructor supplies the default instead.
        var list: List<RewardTopThreeItemModel>? = null
        var rewardNum: Int? = 0
        var fuzzyRewardNum: String? = null
        // Bits 0 to 2 are cleared as list, reward_num and fuzzy_reward_num are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for list fails here rather than producing an empty
                    // list.
                    list = this.listOfRewardTopThreeItemModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("list",
                            "list", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    rewardNum = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("rewardNum",
                            "reward_num", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fuzzyRewardNum = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("fuzzyRewardNum",
                            "fuzzy_reward_num", reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared. A response with only reward_num clears bit 1,
        // giving 0xfffffffd, so list and fuzzy_reward_num come from their defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RewardTopThreeModel(
                    list = list!!,
                    rewardNum = rewardNum!!,
                    fuzzyRewardNum = fuzzyRewardNum!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RewardTopThreeModel> = this.constructorRef ?:
                    RewardTopThreeModel::class.java.getDeclaredConstructor(List::class.java,
                            Int::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The order must follow the declared constructor: List, Int and String, then the mask
            // and the marker.
            val localObjects: Array<Any?> = arrayOf(list, rewardNum, fuzzyRewardNum,
                    mask0,
                    null
            )
            localConstructor.newInstance(*localObjects)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardTopThreeModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfRewardTopThreeItemModelAdapter.toJson(writer, value_.list)
        writer.name("reward_num")
        this.intAdapter.toJson(writer, value_.rewardNum)
        writer.name("fuzzy_reward_num")
        this.stringAdapter.toJson(writer, value_.fuzzyRewardNum)
        writer.endObject()
    }

    /**
     * 41 is 21 + 19 + 1, the exact length of the returned text.
     */
    override fun toString(): kotlin.String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RewardTopThreeModel").append(')')
    }
}
