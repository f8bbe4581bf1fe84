/*
 * Converts AdConfigModel to and from JSON with Moshi. fromJson streams the object and matches each
 * key to an index in the options table. It decodes values through one shared String adapter and
 * one shared Int adapter, and records in a bitmask which defaulted properties arrived. At the end
 * the mask decides between calling the constructor directly and a cached reflective call to the
 * Kotlin defaults constructor, which fills absent properties with their declared defaults. toJson
 * writes all sixteen keys in the same order every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {
    /**
     * Key order here fixes the index selectName returns, and each index is tied to one branch and
     * one mask bit in fromJson. Inserting or reordering a key means shifting every branch and bit
     * after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advertis_id", "platform",
            "advertis_page", "advertis_page_title", "advertis_desc", "reward", "show_num",
            "loop_time", "time_reward", "loop_company", "loop_chapter", "version_id", "id",
            "every_chapter_ad_num", "next_ad_interval_time", "advertis_type")

    /**
     * One adapter serves all six String properties; the last argument names only the first
     * property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Primitive int adapter, shared by all ten Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "reward")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdConfigModel {
        // Strings start null and Ints start at 0. These starting values reach the reflective
        // constructor only for properties whose mask bit stays set, and there the defaults replace
        // them.
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward: Int? = 0
        var showNum: Int? = 0
        var interval: Int? = 0
        var timeReward: Int? = 0
        var loopUnit: String? = null
        var loopNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        var eachChapterAdNum: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var advertisType: Int? = 0
        // Every bit starts set, meaning use the default. Reading a defaulted property clears its
        // own bit, so bit n stands for constructor parameter n, and the upper sixteen bits are
        // never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice is decoded again and the last value wins; clearing its bit a second
            // time changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected even for properties with defaults; only an absent
                    // key falls back to the default.
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
                            "advertis_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "platform", "platform", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    page = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("page",
                            "advertis_page", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "pageTitle", "advertis_page_title", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("desc",
                            "advertis_desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("reward",
                            "reward", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("showNum",
                            "show_num", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    interval = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("interval",
                            "loop_time", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    timeReward = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "timeReward", "time_reward", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                // loopUnit has no default, so no mask bit is cleared here and bit 0x200 stays set.
                // A missing loopUnit is only caught when the model is built.
                9 -> loopUnit = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "loopUnit", "loop_company", reader)
                10 -> {
                    loopNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("loopNum",
                            "loop_chapter", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "versionId", "version_id", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    pageId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("pageId",
                            "id", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    eachChapterAdNum = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "eachChapterAdNum", "every_chapter_ad_num", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "nextAdIntervalTime", "next_ad_interval_time", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "advertisType", "advertis_type", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // Keys not in options are dropped together with their values, nested objects
                    // and arrays included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff0200 is the mask after all fifteen defaulted keys were read: bits 0 to 15 are
        // cleared except 0x200, the loopUnit bit, and the upper bits are untouched. Example: if
        // every key but reward is present, the mask is 0xffff0220, so the reflective path runs and
        // reward gets its default 0.
        if (mask0 == 0xffff0200.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return AdConfigModel(
                id as String,
                platform as String,
                page as String,
                pageTitle as String,
                desc as String,
                reward ?: 0,
                showNum ?: 0,
                interval ?: 0,
                timeReward ?: 0,
                loopUnit ?: throw JsonExceptions.missingProperty("loopUnit", "loop_company", reader),
                loopNum ?: 0,
                versionId ?: 0,
                pageId ?: 0,
                eachChapterAdNum ?: 0,
                nextAdIntervalTime ?: 0,
                advertisType ?: 0)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<AdConfigModel> = this.constructorRef ?:
            AdConfigModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in mask0 tell the defaults constructor which arguments to replace, so
            // the null Strings and zero Ints passed for absent keys never reach the object; the
            // trailing null fills the marker parameter. The lookup above lists the property types
            // in declaration order, so it must follow any change to the model's parameters. A
            // missing loop_company throws missingProperty while these arguments are evaluated,
            // after the lookup.
            return localConstructor.newInstance(
                id,
                platform,
                page,
                pageTitle,
                desc,
                reward,
                showNum,
                interval,
                timeReward,
                loopUnit ?: throw JsonExceptions.missingProperty("loopUnit", "loop_company", reader),
                loopNum,
                versionId,
                pageId,
                eachChapterAdNum,
                nextAdIntervalTime,
                advertisType,
                mask0,
                null)
        }
    }

    /**
     * Writes every property, defaults included. A null value throws instead of writing JSON null,
     * and the message points to nullSafe() for that case.
     */
    override fun toJson(writer: JsonWriter, value_: AdConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // These key strings repeat those in options, and the two must change together for a
        // written model to read back the same.
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value_.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value_.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value_.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value_.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value_.interval)
        writer.name("time_reward")
        intAdapter.toJson(writer, value_.timeReward)
        writer.name("loop_company")
        stringAdapter.toJson(writer, value_.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, value_.loopNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value_.versionId)
        // pageId goes out under the key id, while id itself is written as advertis_id.
        writer.name("id")
        intAdapter.toJson(writer, value_.pageId)
        writer.name("every_chapter_ad_num")
        intAdapter.toJson(writer, value_.eachChapterAdNum)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value_.nextAdIntervalTime)
        writer.name("advertis_type")
        intAdapter.toJson(writer, value_.advertisType)
        writer.endObject()
    }

    /**
     * 35 is the exact result length: 21 characters for GeneratedJsonAdapter(, 13 for AdConfigModel
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')
    }
}
