/*
 * Converts RankingSelectModel to and from a JSON object with six keys, using one shared Int
 * adapter for data_type and rank_id and one String adapter for the four text keys. fromJson fills
 * a local for each key it reads and clears that key's bit in a mask. It then builds the model
 * directly when every key was seen, or otherwise through a cached constructor that fills in
 * defaults. toJson writes all six keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ni.JsonExceptions
import java.lang.reflect.Constructor

class RankingSelectModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingSelectModel>() {
    /**
     * selectName returns an index into this list, so each when branch in fromJson must keep the
     * same position as its key here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data_type", "rank_id",
            "rank_title", "icon_url", "icon_url_active", "rank_type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "dataType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "rankTitle")

    @Volatile
    private var constructorRef: Constructor<RankingSelectModel>? = null

    override fun fromJson(reader: JsonReader): RankingSelectModel {
        var dataType: Int? = 0
        var rankId: Int? = 0
        var rankTitle: String? = null
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var rankType: String? = null
        // Starts with every bit set; branches 0 to 5 clear bits 1, 2, 4, 8, 16 and 32 in turn, so
        // a bit still set marks a parameter left for its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null throws here instead of falling back to a
                    // default.
                    dataType = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("dataType",
                            "data_type", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rankId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankId",
                            "rank_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    rankTitle = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankTitle",
                            "rank_title", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("iconUrl",
                            "icon_url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("iconUrlActive",
                            "icon_url_active", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    rankType = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankType",
                            "rank_type", reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared, so it holds only when all six keys appeared;
        // for example, an object lacking rank_type leaves 32 set, the mask is -32, and the else
        // branch runs.
        return if (mask == -64) {
            RankingSelectModel(dataType!!, rankId!!, rankTitle!!, iconUrl!!, iconUrlActive!!, rankType!!)
        } else {
            // Kotlin's synthetic defaults constructor takes the six values, then the Int mask and
            // a marker argument; the types listed here must match that order.
            val localConstructor = constructorRef ?: RankingSelectModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(dataType, rankId, rankTitle, iconUrl, iconUrlActive, rankType, mask, null)
        }
    }

    /**
     * Writes every property, even ones equal to their defaults, so the output always holds all six
     * keys; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RankingSelectModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data_type")
        intAdapter.toJson(writer, value.dataType)
        writer.name("rank_id")
        intAdapter.toJson(writer, value.rankId)
        writer.name("rank_title")
        stringAdapter.toJson(writer, value.rankTitle)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("rank_type")
        stringAdapter.toJson(writer, value.rankType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingSelectModel)"
}
