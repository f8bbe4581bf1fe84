/*
 * Converts RankingTabModel to and from a JSON object of seven keys. One String adapter serves the
 * four text keys and one Int adapter serves the two id keys, while a list adapter hands each
 * element of item to the adapter for RankingSelectModel. fromJson fills locals and clears one mask
 * bit for each key read, then builds the model directly or through a cached constructor that fills
 * in defaults. toJson writes all seven keys in options order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions
import java.lang.reflect.Constructor

class RankingTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabModel>() {
    /**
     * Positions here are the when branches 0 to 6 in fromJson; "item" at position 2 fills the
     * property list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon_url",
            "icon_url_active", "item", "rank_type_id", "rank_type_title", "rank_group_id",
            "rank_group_title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "iconUrl")

    private val listOfRankingSelectModelAdapter: JsonAdapter<List<RankingSelectModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java,
                    RankingSelectModel::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "rankTypeId")

    @Volatile
    private var constructorRef: Constructor<RankingTabModel>? = null

    override fun fromJson(reader: JsonReader): RankingTabModel {
        var iconUrl: String? = null
        var iconUrlActive: String? = null
        var list: List<RankingSelectModel>? = null
        // Ints start at 0 so that a value exists for the reflective call even when the key is
        // absent; that 0 is ignored once its mask bit marks it for its default.
        var rankTypeId: Int? = 0
        var rankTypeTitle: String? = null
        var rankGroupId: Int? = 0
        var rankGroupTitle: String? = null
        // Every bit starts set; branches 0 to 6 clear 1, 2, 4, 8, 16, 32 and 64, so a bit still
        // set marks a parameter to default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("iconUrl",
                            "icon_url", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    iconUrlActive = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("iconUrlActive",
                            "icon_url_active", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An item key holding JSON null throws, while an empty array counts as present
                    // and clears bit 4.
                    list = listOfRankingSelectModelAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("list",
                            "item", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    rankTypeId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankTypeId",
                            "rank_type_id", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    rankTypeTitle = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankTypeTitle",
                            "rank_type_title", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    rankGroupId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankGroupId",
                            "rank_group_id", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    rankGroupTitle = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("rankGroupTitle",
                            "rank_group_title", reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits cleared, reached only when all seven keys were read;
        // for example, a tab without rank_group_title keeps bit 64 set, the mask is -64, and the
        // reflective path uses that title's declared default.
        return if (mask == -128) {
            RankingTabModel(iconUrl!!, iconUrlActive!!, list!!, rankTypeId!!, rankTypeTitle!!,
                    rankGroupId!!, rankGroupTitle!!)
        } else {
            // Parameter types follow the property order, then Int for the mask, then the marker
            // type; reordering RankingTabModel's properties means changing this list and the
            // newInstance arguments together.
            val localConstructor = constructorRef ?: RankingTabModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(iconUrl, iconUrlActive, list, rankTypeId, rankTypeTitle,
                    rankGroupId, rankGroupTitle, mask, null)
        }
    }

    /**
     * Always emits all seven keys, including default values, so a round trip through fromJson
     * takes the direct constructor path; a null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: RankingTabModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.iconUrlActive)
        writer.name("item")
        listOfRankingSelectModelAdapter.toJson(writer, value.list)
        writer.name("rank_type_id")
        intAdapter.toJson(writer, value.rankTypeId)
        writer.name("rank_type_title")
        stringAdapter.toJson(writer, value.rankTypeTitle)
        writer.name("rank_group_id")
        intAdapter.toJson(writer, value.rankGroupId)
        writer.name("rank_group_title")
        stringAdapter.toJson(writer, value.rankGroupTitle)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankingTabModel)"
}
