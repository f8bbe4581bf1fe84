/*
 * Converts between JSON objects and WelfareSignListModel with Moshi, reading seven keys into
 * locals and writing them back in a fixed order. fromJson tracks which keys appeared in a bit
 * mask. When all seven were seen it calls the primary constructor; otherwise it passes the mask to
 * a defaults constructor found by reflection and cached in constructorRef. Unknown keys are
 * skipped, and a JSON null for any key throws. toJson rejects a null model and writes every key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

internal class WelfareSignListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WelfareSignListModel>() {
    /**
     * selectName returns the index in this list, so the order must stay in step with the when
     * branches in fromJson; the key isActivity feeds the inActivity property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("signed_day", "premium",
        "final_premium", "status", "icon_url", "isActivity", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "signedDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "status")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "inActivity")

    /**
     * Filled on the first fallback call. Concurrent first calls may each look it up and store it,
     * and volatile makes a stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WelfareSignListModel>? = null

    override fun fromJson(reader: JsonReader): WelfareSignListModel {
        // The int and boolean slots start at 0 or false rather than null because the reflective
        // call unboxes them into primitive parameters, and a null there would make newInstance
        // throw; their values are ignored while their mask bit stays set.
        var signedDay: Int? = 0
        var premium: Int? = 0
        var finalPremium: Int? = 0
        var status: String? = null
        var iconUrl: String? = null
        var inActivity: Boolean? = false
        var date: String? = null

        reader.beginObject()
        // Each cleared bit marks a property that was read; set bits fall back to defaults.
        var mask = -1
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    signedDay = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("signedDay",
                        "signed_day", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("premium", "premium",
                        reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    finalPremium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("finalPremium",
                        "final_premium", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    status = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("status", "status",
                        reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("iconUrl",
                        "icon_url", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    inActivity = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("inActivity",
                        "isActivity", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    date = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("date", "date",
                        reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means bits 0 to 6 are all clear, so every key was present.
        if (mask == 0xffffff80.toInt()) {
            return WelfareSignListModel(
                signedDay!!,
                premium!!,
                finalPremium!!,
                status as String,
                iconUrl as String,
                inActivity!!,
                date as String
            )
        } else {
            // Example: JSON with only signed_day and status gives mask -1 & 0xfffffffe &
            // 0xfffffff7 = 0xfffffff6, so the bits for the other five stay set and the constructor
            // substitutes their defaults; the trailing null fills the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WelfareSignListModel> =
                this.constructorRef ?: com.elritix.data.network.model.WelfareSignListModel::class.java.getDeclaredConstructor(Integer.TYPE,
                    Integer.TYPE, Integer.TYPE, kotlin.String::class.java,
                    kotlin.String::class.java, java.lang.Boolean.TYPE, kotlin.String::class.java,
                    Integer.TYPE, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                signedDay,
                premium,
                finalPremium,
                status,
                iconUrl,
                inActivity,
                date,
                mask,
                null
            )
        }
    }

    /**
     * Writes all seven keys even when they hold default values, so a round trip through fromJson
     * takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: WelfareSignListModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("signed_day")
        intAdapter.toJson(writer, value_.signedDay)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("final_premium")
        intAdapter.toJson(writer, value_.finalPremium)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("isActivity")
        booleanAdapter.toJson(writer, value_.inActivity)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WelfareSignListModel").append(')')
    }
}
