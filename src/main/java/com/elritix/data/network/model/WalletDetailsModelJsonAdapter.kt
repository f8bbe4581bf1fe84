/*
 * Converts WalletDetailsModel to and from a JSON object with eight snake_case keys, using Moshi
 * Int, String and Long adapters. fromJson clears one bit of mask0 per key read. It builds the
 * model directly when all eight arrive and otherwise uses a reflected defaults constructor cached
 * in constructorRef. toJson writes keys in a fixed order and passes several key names through
 * helper calls rather than writer.name.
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

class WalletDetailsModelJsonAdapter(moshi: Moshi) : JsonAdapter<WalletDetailsModel>() {
    /**
     * Indices 0 to 7 follow this order, and bit n of mask0 belongs to index n, so both must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "target_id", "gold_num", "cash_num", "timeline", "client_time", "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goldNum")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "clientTime")
    @Volatile
    private var constructorRef: Constructor<WalletDetailsModel>? = null

    override fun fromJson(reader: JsonReader): WalletDetailsModel {
        reader.beginObject()
        var walletId: Int = 0
        var userId: Int = 0
        var targetId: Int = 0
        var goldNum: String? = null
        var cashNum: String? = null
        var timeline: Int = 0
        var clientTime: Long = 0L
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        var title: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of being stored, so each cleared bit implies a
                    // non-null value.
                    walletId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("id", "id", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("userId", "user_id", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    targetId = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("targetId", "target_id", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    goldNum = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("goldNum", "gold_num", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    cashNum = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("cashNum", "cash_num", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("timeline", "timeline", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    clientTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("clientTime", "client_time", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("title", "title", reader)
                    mask0 = mask0 and (128.inv())
                }

            }
        }
        reader.endObject()
        // Clearing all eight bits from -1 leaves -256. If only id and title arrived, mask0 is -1 &
        // ~1 & ~128 = -130 and the defaults path runs.
        if (mask0 == -256) {
            return WalletDetailsModel(
                id = walletId,
                userId = userId,
                targetId = targetId,
                goldNum = goldNum as String,
                cashNum = cashNum as String,
                timeline = timeline,
                clientTime = clientTime,
                title = title as String
            )
        } else {
            // Missing properties are filled in by the synthetic defaults constructor
            val localConstructor: Constructor<WalletDetailsModel> = this.constructorRef ?: WalletDetailsModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The Kotlin defaults constructor uses the declared default for each set bit in mask0,
            // so the zero or null values passed for absent keys are discarded; the final null
            // fills the marker parameter.
            return localConstructor.newInstance(
                walletId,
                userId,
                targetId,
                goldNum,
                cashNum,
                timeline,
                clientTime,
                title,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletDetailsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Each helper call gets the value, its adapter and the next key name. user_id, target_id
        // and gold_num have no writer.name call, so their names reach the writer only through
        // these calls, in this order.
        StaticHelpers.writeValueAndString(value.id, intAdapter, writer, "user_id")
        StaticHelpers.writeValueAndString(value.userId, intAdapter, writer, "target_id")
        StaticHelpers.writeValueAndString(value.targetId, intAdapter, writer, "gold_num")
        stringAdapter.toJson(writer, value.goldNum)
        writer.name("cash_num")
        stringAdapter.toJson(writer, value.cashNum)
        writer.name("timeline")
        StaticHelpers.writeValueAndString(value.timeline, intAdapter, writer, "client_time")
        // Likewise passes the key title, which has no writer.name call, so this must stay directly
        // before the title value is written.
        TextUtils2.writeLongField(value.clientTime, longAdapter, writer, "title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * Built only from constants, so the label is the same for every instance.
     */
    override fun toString(): String = StaticHelpers.buildString(40, "GeneratedJsonAdapter(WalletDetailsModel)")
}
