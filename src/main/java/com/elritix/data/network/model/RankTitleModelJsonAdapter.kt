/*
 * Reads and writes RankTitleModel as a JSON object with keys rank_id, rank_name and deep_link,
 * using an Int adapter for the id and a String adapter for the other two. Decoding tracks which
 * keys appeared in a three-bit mask. When all three are present it calls the constructor directly;
 * otherwise it passes the mask to a cached reflective defaults constructor, so missing fields take
 * their defaults of 0 or an empty string. Encoding always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankTitleModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankTitleModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "rank_id",
        "rank_name",
        "deep_link"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "rankId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rankName")

    @Volatile
    private var constructorRef: Constructor<RankTitleModel>? = null

    override fun fromJson(reader: JsonReader): RankTitleModel {
        reader.beginObject()
        // Starts at 0 rather than null because the defaults constructor's first parameter is a
        // primitive int, and passing null for it through newInstance fails even when the default
        // would replace it.
        var rankId: Int? = 0
        var rankName: String? = null
        var deepLink: String? = null
        // Bits 0, 1 and 2 stand for rank_id, rank_name and deep_link; each is cleared when its key
        // is read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws instead of falling back to the default; only a key that
                    // is missing gets the default.
                    rankId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankId", "rank_id", reader)
                    mask = mask and (0xfffffffe).toInt()
                }

                1 -> {
                    rankName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankName", "rank_name", reader)
                    mask = mask and (0xfffffffd).toInt()
                }

                2 -> {
                    deepLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deepLink", "deep_link", reader)
                    mask = mask and (0xfffffffb).toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, so all three keys arrived. If deep_link is missing
        // the mask ends as 0xfffffffc, bit 2 stays set, and the else branch gives deepLink an
        // empty string.
        return if (mask == (0xfffffff8).toInt()) {
            RankTitleModel(
                rankId = rankId as Int,
                rankName = rankName as String,
                deepLink = deepLink as String
            )
        } else {
            // The parameter list must match the synthetic signature exactly: the three properties,
            // then the mask int, then the marker.
            val localConstructor =
                constructorRef ?: RankTitleModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                rankId, rankName, deepLink, mask, null
            )
        }
    }

    /**
     * Writes default values too, so the output always holds all three keys, in the same order as
     * options.
     */
    override fun toJson(writer: JsonWriter, value: RankTitleModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_name")
        stringAdapter.toJson(writer, value.rankName)
        writer.name("deep_link")
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankTitleModel)"
}
