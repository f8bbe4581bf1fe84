/*
 * Reads and writes RewardTopThreeItemModel as a JSON object with the keys num, user_id, avatar_url
 * and name. fromJson clears one mask bit for each key it reads. If all four keys were seen, it
 * calls the primary constructor; otherwise it calls the cached synthetic defaults constructor, so
 * missing keys take 0 or an empty string. toJson throws on a null model and otherwise writes all
 * four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [RewardTopThreeItemModel].
 */
class RewardTopThreeItemModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RewardTopThreeItemModel>() {
    /**
     * Filled when the first partial object arrives and reused after that; volatile so other
     * threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RewardTopThreeItemModel>? = null

    /**
     * The index order (num 0, user_id 1, avatar_url 2, name 3) must match both the when branches
     * and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("num", "user_id", "avatar_url",
            "name")
    /**
     * num and user_id share this adapter, while avatar_url and name share the String one; the
     * trailing argument names only the first property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "num")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(),
            "avatarUrl")

    override fun fromJson(reader: JsonReader): RewardTopThreeItemModel {
        var num: Int? = 0
        var userId: Int? = 0
        var avatarUrl: String? = null
        var name: String? = null
        // Bit n stays set until the key at option index n is read; a bit that is still set tells
        // the defaults constructor to use that property's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1, so the unknown key and its value, including any
                    // nested object, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    num = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("num", "num", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // unexpectedNull receives both the property name and the JSON key.
                    userId = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("userId", "user_id",
                            reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    avatarUrl = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("avatarUrl",
                            "avatar_url", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name",
                            reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. An object with only num and name leaves
        // bits 1 and 2 set, which gives 0xfffffff6 and takes the reflective path.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RewardTopThreeItemModel(
                    num = num!!,
                    userId = userId!!,
                    avatarUrl = avatarUrl!!,
                    name = name!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RewardTopThreeItemModel> = this.constructorRef ?:
                    RewardTopThreeItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter; the placeholders of 0 for num and
            // userId are ignored when their bits are set.
            val localObjects: Array<Any?> = arrayOf(num, userId,
                    avatarUrl, name,
                    mask0,
                    null
            )
            localConstructor.newInstance(*localObjects)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RewardTopThreeItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        this.intAdapter.toJson(writer, value_.num)
        writer.name("user_id")
        this.intAdapter.toJson(writer, value_.userId)
        writer.name("avatar_url")
        this.stringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * 45 is the length of GeneratedJsonAdapter(RewardTopThreeItemModel).
     */
    override fun toString(): kotlin.String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RewardTopThreeItemModel").append(')')
    }
}
