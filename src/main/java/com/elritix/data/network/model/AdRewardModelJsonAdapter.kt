/*
 * Converts AdRewardModel to and from JSON with Moshi's streaming reader and writer. fromJson
 * accepts keys in any order and records which of the seven properties arrived in a bit mask. It
 * calls the primary constructor when all seven are present. Otherwise it calls a cached reflective
 * default-arguments constructor, so each missing property takes its class default. toJson always
 * writes all seven keys in one fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdRewardModel>() {

    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    /**
     * selectName returns a position in this list, and the when branches in fromJson depend on that
     * order. For example, index 4 is is_update_version, so reordering one without the other puts
     * values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "msg",
        "is_update_version",
        "advertis_page",
        "props_reward",
    )

    /**
     * Shared by code, reward and props_reward, although it is requested under the name code;
     * stringAdapter below likewise serves desc, msg and advertis_page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isUpdate",
    )

    override fun fromJson(reader: JsonReader): AdRewardModel {
        // These starting values are only placeholders. A key missing from the JSON keeps its mask
        // bit set, and the constructor then uses the class default instead, so a missing code
        // becomes -1, not 0.
        var code: Int? = 0
        var description: String? = null
        var reward: Int? = 0
        var message: String? = null
        var isUpdateVersion: Boolean? = false
        var advertisPage: String? = null
        var propsReward: Int? = 0
        // All 32 bits start set, and reading a property clears its bit (code is bit 0 through
        // props_reward bit 6), so a bit still set means the key never appeared. A repeated key
        // simply overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // An explicit JSON null throws the exception from unexpectedNull instead of
                    // falling back to the default; defaults are kept for absent keys only.
                    code ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    description ?: throw JsonExceptions.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader)
                    reward ?: throw JsonExceptions.unexpectedNull("reward", "reward", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    message = stringAdapter.fromJson(reader)
                    message ?: throw JsonExceptions.unexpectedNull("msg", "msg", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    isUpdateVersion = booleanAdapter.fromJson(reader)
                    isUpdateVersion
                            ?: throw JsonExceptions.unexpectedNull(
                                "isUpdate",
                                "is_update_version",
                                reader,
                            )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    advertisPage = stringAdapter.fromJson(reader)
                    advertisPage
                            ?: throw JsonExceptions.unexpectedNull(
                                "page",
                                "advertis_page",
                                reader,
                            )
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    propsReward = intAdapter.fromJson(reader)
                    propsReward ?: throw JsonExceptions.unexpectedNull(
                        "props_reward",
                        "props_reward",
                        reader,
                    )
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF80 is -1 with the low seven bits cleared, meaning every key was read. The casts
        // below therefore hold, because any null was already rejected.
        return if (mask == 0xFFFFFF80.toInt()) {
            @Suppress("UNCHECKED_CAST")
            AdRewardModel(
                code = code as Int,
                desc = description as String,
                reward = reward as Int,
                msg = message as String,
                isUpdate = isUpdateVersion as Boolean,
                page = advertisPage as String,
                props_reward = propsReward as Int
            )
        } else {
            // Otherwise the default-arguments constructor is used, taking the seven values, then
            // the mask, then a marker parameter. Example: JSON with only code and reward gives
            // mask 0xFFFFFFFA, whose set bits 1, 3, 4, 5 and 6 make desc, msg, isUpdate, page and
            // props_reward take their defaults.
            val localConstructor: Constructor<AdRewardModel>? = this.constructorRef ?:
                    AdRewardModel::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter from the lookup above.
            localConstructor!!.newInstance(
                code,
                description,
                reward,
                message,
                isUpdateVersion,
                advertisPage,
                propsReward,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property, defaults included, so the output never omits a key.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AdRewardModel?
    ) {
        // A null model is refused here; to write JSON null, callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, value.isUpdate)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("props_reward")
        intAdapter.toJson(writer, value.props_reward)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdRewardModel)"
}
