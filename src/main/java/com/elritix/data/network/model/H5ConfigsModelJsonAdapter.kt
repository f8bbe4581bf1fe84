/*
 * Reads and writes the JSON form of H5ConfigsModel, the top-level object whose "list" array holds
 * H5ConfigModel entries, parsed by the adapter Moshi supplies for that element type. fromJson
 * clears one mask bit for each key it finds. When all five keys are present it builds the model
 * directly. Otherwise a cached defaults constructor fills the missing ones from the defaults
 * declared in H5ConfigsModel. toJson always writes all five keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class H5ConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<H5ConfigsModel>() {
    /**
     * Looked up by reflection on the first incomplete object and then reused; a race between
     * threads only repeats that lookup.
     */
    @Volatile
    private var constructorRef: Constructor<H5ConfigsModel>? = null

    /**
     * The order sets both the index selectName returns and the mask bit each key clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("md5", "net", "zq", "img", "list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "md5")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "intervalTime")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "loadNetworkImage")

    private val listOfH5ConfigModelAdapter: JsonAdapter<List<H5ConfigModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, H5ConfigModel::class.java),
            emptySet(),
            "list"
        )

    override fun fromJson(reader: JsonReader): H5ConfigsModel {
        var md5: String? = null
        var intervalTime: Int? = 0
        var cycleTime: Int? = 0
        // false is only a placeholder: when "img" is absent its bit stays set and the constructor
        // uses the declared default true, so {"md5":"x"} yields loadNetworkImage true, not false.
        var loadNetworkImage: Boolean? = false
        var list: List<H5ConfigModel>? = null
        // Each cleared bit marks a property read from JSON; the others take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    md5 =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "md5", "md5", reader
                        )
                    // md5 clears bit 0 (1), net bit 1, zq bit 2, img bit 3 and list bit 4 (0x10);
                    // a null value throws instead of clearing a bit.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    intervalTime =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "intervalTime", "net", reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cycleTime =
                        intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "cycleTime", "zq", reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    loadNetworkImage =
                        booleanAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "loadNetworkImage", "img", reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    list =
                        listOfH5ConfigModelAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "list", "list", reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 through 4 cleared is -32; the {"md5":"x"} example leaves -2 and goes to
        // the reflective path.
        if (mask0 == -32) {
            return H5ConfigsModel(
                md5 = md5 as String,
                intervalTime = intervalTime as Int,
                cycleTime = cycleTime as Int,
                loadNetworkImage = loadNetworkImage as Boolean,
                list = list as List<H5ConfigModel>
            )
        }
        // The parameters are the five properties, then the mask and the marker; each set bit
        // selects that property's declared default.
        val localConstructor: Constructor<H5ConfigsModel> = this.constructorRef
            ?: H5ConfigsModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot after the mask.
        return localConstructor.newInstance(
            md5,
            intervalTime,
            cycleTime,
            loadNetworkImage,
            list,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: H5ConfigsModel?) {
        // Rejects null; callers that need null output wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("net")
        intAdapter.toJson(writer, value.intervalTime)
        writer.name("zq")
        intAdapter.toJson(writer, value.cycleTime)
        writer.name("img")
        booleanAdapter.toJson(writer, value.loadNetworkImage)
        writer.name("list")
        listOfH5ConfigModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 36 is the exact length of "GeneratedJsonAdapter(H5ConfigsModel)".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("H5ConfigsModel").append(')')
    }
}
