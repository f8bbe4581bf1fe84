/*
 * Converts RankNameModel to and from a JSON object with keys type, name, icon_url and
 * icon_url_active, all read and written through one shared String adapter. fromJson reads the
 * object key by key, stores each value and clears one bit of an int mask for it. It then builds
 * the model in one of two ways: with the plain constructor when all four keys arrived, or with a
 * cached reflective defaults constructor that receives the mask. toJson writes the same four keys
 * in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankNameModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankNameModel>() {

    /**
     * The position of each key here is the index selectName returns below, so reordering this list
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "name", "icon_url", "icon_url_active")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    @Volatile
    private var constructorRef: Constructor<RankNameModel>? = null

    override fun fromJson(reader: JsonReader): RankNameModel {
        var type: String? = null
        var name: String? = null
        var rankingIcon: String? = null
        var rankingIconActive: String? = null
        // Starts with every bit set; bit n is cleared when the n-th option key is read, so a bit
        // still set marks an absent field.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped with their whole value, whatever its shape,
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws an exception naming both the property and the
                    // JSON key; a repeated key overwrites the earlier value.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    rankingIcon = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankingIcon", "icon_url", reader)
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    rankingIconActive = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankingIconActive", "icon_url_active", reader)
                    mask = mask and (0xfffffff7).toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 all cleared, so every key was present and none of the casts
        // below can meet a null.
        return if (mask == (0xfffffff0).toInt()) {
            RankNameModel(
                type = type as String,
                name = name as String,
                rankingIcon = rankingIcon as String,
                rankingIconActive = rankingIconActive as String
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the four values, the mask and a
            // marker, and puts the declared default in each parameter whose bit is still set. For
            // example, JSON without icon_url ends with mask 0xfffffff4 (bit 2 set), so rankingIcon
            // gets its default and the null passed for it is ignored.
            val localConstructor = constructorRef ?: RankNameModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter, which only keeps the synthetic
            // signature distinct from the others.
            localConstructor.newInstance(
                type,
                name,
                rankingIcon,
                rankingIconActive,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property even when it equals a default, so the output always has all four keys;
     * a null model throws instead.
     */
    override fun toJson(writer: JsonWriter, value: RankNameModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.rankingIcon)
        writer.name("icon_url_active")
        stringAdapter.toJson(writer, value.rankingIconActive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RankNameModel)"
}
