/*
 * Converts MixConfigModel to and from a JSON object with the keys switch, report_mix_log and
 * config_list. The two integers go through one shared Int adapter, and the list goes through a
 * List<MixConfigItemModel> adapter taken from the Moshi instance. Reading records in a bit mask
 * which keys appeared. That mask then picks either the primary constructor or a cached reflective
 * constructor that lets absent fields take their Kotlin defaults.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsontypes.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class MixConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<MixConfigModel>() {

    /**
     * The key order fixes the indices that selectName returns: 0 for switch, 1 for report_mix_log
     * and 2 for config_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "switch",
        "report_mix_log",
        "config_list"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet<Annotation>(), "switch")

    private val listOfMixConfigItemModelAdapter: JsonAdapter<List<MixConfigItemModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                MixConfigItemModel::class.java
            ), emptySet<Annotation>(), "configs"
        )

    /**
     * This is looked up on first need and then reused; if threads race, the reflective lookup only
     * happens more than once.
     */
    @Volatile
    private var constructorRef: Constructor<MixConfigModel>? = null

    override fun fromJson(reader: JsonReader): MixConfigModel {
        reader.beginObject()
        var mixSwitch: Int? = 0
        var reportMixLog: Int? = 0
        var configs: List<MixConfigItemModel>? = null
        // The mask starts with every bit set, and each key read clears its own bit (0, 1, 2). A
        // bit still set means that argument takes its default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mixSwitch = intAdapter.fromJson(reader)
                    // A JSON null is rejected, not treated as missing, so it never falls back to
                    // the default.
                    if (mixSwitch == null) throw JsonExceptions.unexpectedNull(
                        "switch",
                        "switch",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    reportMixLog = intAdapter.fromJson(reader)
                    if (reportMixLog == null) throw JsonExceptions.unexpectedNull(
                        "reportMixLog",
                        "report_mix_log",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    configs = listOfMixConfigItemModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "configs",
                        "config_list",
                        reader
                    )
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so all three keys were present and the non-null
        // assertions hold. A repeated key only overwrites the value.
        return if (mask == -8) {
            MixConfigModel(
                mixSwitch = mixSwitch!!,
                reportMixLog = reportMixLog!!,
                configs = configs!!
            )
        } else {
            // The extra Int and marker parameters select the synthetic defaults constructor. For
            // input holding only switch, the mask is -2, so the placeholder 0 and null passed for
            // the other two are replaced by their defaults.
            val localConstructor: Constructor<MixConfigModel> =
                constructorRef ?: MixConfigModel::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    List::class.java,
                    Integer.TYPE,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            localConstructor.newInstance(
                mixSwitch,
                reportMixLog,
                configs,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MixConfigModel?) {
        // A null model is an error here; callers who need null support must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("switch")
        intAdapter.toJson(writer, value.mixSwitch)
        writer.name("report_mix_log")
        intAdapter.toJson(writer, value.reportMixLog)
        writer.name("config_list")
        listOfMixConfigItemModelAdapter.toJson(writer, value.configs)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is exactly the length of GeneratedJsonAdapter(MixConfigModel).
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("MixConfigModel")
            append(')')
        }
    }
}
