/*
 * Converts VipDailyRewardsModel to and from a JSON object with four keys, using Moshi String and
 * Boolean adapters. fromJson tracks which keys arrive in a bit mask. It uses the primary
 * constructor when all four arrive and otherwise a reflected defaults constructor cached in
 * constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions
import app.repository.TextUtils2
import app.support.StaticHelpers

class VipDailyRewardsModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<VipDailyRewardsModel>() {
    /**
     * Indices 0 to 3 follow this key order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reward", "premium_name", "has_received", "desc")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "reward")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasReceived")
    @Volatile
    private var constructorRef: Constructor<VipDailyRewardsModel>? = null

    override fun fromJson(reader: JsonReader): VipDailyRewardsModel {
        reader.beginObject()
        var reward: String? = null
        var premiumName: String? = null
        var hasReceived: Boolean = false
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var desc: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here, so a cleared bit always means a non-null value was
                    // stored.
                    reward = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("reward", "reward", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    premiumName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("premiumName", "premium_name", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    hasReceived = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("hasReceived", "has_received", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("desc", "desc", reader)
                    mask0 = mask0 and (8.inv())
                }

            }
        }
        reader.endObject()
        // With all four keys read, bits 0 to 3 are clear and mask0 is -16. If only reward and desc
        // arrive, mask0 is -1 & ~1 & ~8 = -10 and the defaults path runs.
        if (mask0 == -16) {
            return VipDailyRewardsModel(
                reward = reward as String,
                premiumName = premiumName as String,
                hasReceived = hasReceived,
                desc = desc as String
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<VipDailyRewardsModel> = this.constructorRef ?: VipDailyRewardsModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set bit makes the Kotlin defaults constructor replace that argument by its
            // declared default, so values passed for absent keys are ignored; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                reward,
                premiumName,
                hasReceived,
                desc,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VipDailyRewardsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reward")
        stringAdapter.toJson(writer, value.reward)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("has_received")
        // Also receives the key desc, which gets no writer.name call of its own, so this call must
        // stay directly before the desc value is written.
        TextUtils2.writeBooleanField(value.hasReceived, booleanAdapter, writer, "desc")
        stringAdapter.toJson(writer, value.desc)
        writer.endObject()
    }

    /**
     * Built only from constants, so every instance returns the same label.
     */
    override fun toString(): String = StaticHelpers.buildString(42, "GeneratedJsonAdapter(VipDailyRewardsModel)")
}
