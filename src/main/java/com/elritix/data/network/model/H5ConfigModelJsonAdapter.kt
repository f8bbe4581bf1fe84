/*
 * Reads and writes the JSON form of H5ConfigModel, mapping the short keys "dn", "ds", "ds_max",
 * "cp", "spp" and "se" onto showNum, showTime, showTimeMax, clickPro, resumePro and rules.
 * fromJson stores each known value in a local and clears one mask bit for each property it sees.
 * Once the object closes, a mask showing all eight properties builds the model directly. Any other
 * mask goes through a cached defaults constructor, so absent properties take the defaults the
 * model's constructor declares. toJson writes all eight keys, so its output reads back by the
 * direct path.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class H5ConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigModel>() {
    /**
     * Filled on the first object that lacks a property; a race between threads only repeats the
     * same reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<H5ConfigModel>? = null

    /**
     * Each key's position is the index selectName returns, so the when branches must keep this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "link", "dn", "ds", "ds_max", "cp", "spp", "se")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "link")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "rules"
        )

    override fun fromJson(reader: JsonReader): H5ConfigModel {
        // These are placeholders: an absent property keeps this value, which the defaults
        // constructor ignores because its mask bit stays set.
        var _id: Int? = 0
        var link: String? = null
        var showNum: Int? = 0
        var showTime: Int? = 0
        var showTimeMax: Int? = 0
        var clickPro: Int? = 0
        var resumePro: Int? = 0
        var rules: List<String>? = null
        // Each cleared bit marks a property read from JSON; the others take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If an adapter returns null for a known key, the Elvis throws the
            // Util.missingProperty error naming both the property and the JSON key.
            when (reader.selectName(options)) {
                0 -> {
                    _id =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty("id", "id", reader)
                    // Bits follow the options index: id clears bit 0 (1), link clears bit 1 (2),
                    // and so on up to rules at bit 7 (0x80); a repeated key keeps its last value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    link =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "link", "link", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    showNum =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "showNum", "dn", reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    showTime =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "showTime", "ds", reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    showTimeMax =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "showTimeMax", "ds_max", reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    clickPro =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "clickPro", "cp", reader
                        )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    resumePro =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "resumePro", "spp", reader
                        )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rules =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "rules", "se", reader
                        )
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName consumes it before
                    // skipValue drops its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 through 7 of -1 gives -256, the only value meaning all eight keys
        // appeared; JSON with just "id" and "link" leaves -4 and falls through.
        if (mask0 == -256) {
            return H5ConfigModel(
                id = _id as Int,
                link = link as String,
                showNum = showNum as Int,
                showTime = showTime as Int,
                showTimeMax = showTimeMax as Int,
                clickPro = clickPro as Int,
                resumePro = resumePro as Int,
                rules = rules as List<String>
            )
        }
        // This constructor takes the eight properties, then the mask and the marker; each set mask
        // bit makes it use that parameter's default instead of the placeholder.
        val localConstructor: Constructor<H5ConfigModel> = this.constructorRef
            ?: H5ConfigModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // In the -4 example, bits 2 through 7 stay set, so showNum through rules take their
        // defaults.
        return localConstructor.newInstance(
            _id,
            link,
            showNum,
            showTime,
            showTimeMax,
            clickPro,
            resumePro,
            rules,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: H5ConfigModel?) {
        // A null model is rejected here; a nullSafe() wrapper handles null before this call.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("dn")
        intAdapter.toJson(writer, value.showNum)
        writer.name("ds")
        intAdapter.toJson(writer, value.showTime)
        writer.name("ds_max")
        intAdapter.toJson(writer, value.showTimeMax)
        writer.name("cp")
        intAdapter.toJson(writer, value.clickPro)
        writer.name("spp")
        intAdapter.toJson(writer, value.resumePro)
        writer.name("se")
        listOfStringAdapter.toJson(writer, value.rules)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(H5ConfigModel)": 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("H5ConfigModel").append(')')
    }
}
