/*
 * Converts the ad-configuration JSON object into an AdConfigModel and back, using Moshi's
 * streaming reader and writer. fromJson matches each key against a fixed table of 22 JSON names
 * and reads it with one shared String adapter or one primitive-Int adapter. For each key it reads,
 * it clears that key's bit in a running mask. When every bit is cleared it calls the model
 * constructor directly; otherwise it passes the mask to a reflected default-argument constructor,
 * which is looked up once and cached in a volatile field. toJson writes every property under the
 * same 22 names, so its output reads back through fromJson.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions

/**
 * Moshi is used only to resolve the two value adapters at construction. Apart from the cached
 * constructor, the adapter keeps no state between calls, so one instance can serve repeated
 * parses.
 */
class AdConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdConfigModel>() {
    /**
     * The index in this list is what selectName returns, so the order must stay in step with the
     * when branches in fromJson and with each branch's bit: index n clears bit 1 shl n (e.g.
     * "reward" is index 5 and clears 0x20). "id" maps to pageId, while "advertis_id" maps to the
     * model's id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertis_id",
        "platform",
        "advertis_page",
        "advertis_page_title",
        "advertis_desc",
        "reward",
        "show_num",
        "loop_time",
        "origin_show_num",
        "version_id",
        "id",
        "show_book_num",
        "reward_dedicated_premium",
        "advertis_type",
        "next_ad_interval_time",
        "loop_company",
        "loop_chapter",
        "time_reward",
        "advertis_id_list",
        "rule_id",
        "advertis_post_type",
        "advertis_id_cfg",
    )

    /**
     * This one adapter serves all 8 String fields; the "id" label is only what Moshi is given when
     * resolving it and does not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Resolved for the primitive int type and shared by all 14 Int fields; the "reward" label does
     * not limit it to that field.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "reward",
    )

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    override fun fromJson(reader: JsonReader): AdConfigModel {
        // String locals start as null and Int locals as 0. These values reach the model only
        // through the reflected call, where a still-set mask bit marks the argument as absent.
        var adId: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        var reward: Int? = 0
        var showNum: Int? = 0
        var loopTime: Int? = 0
        var originShowNum: Int? = 0
        var versionId: Int? = 0
        var pageId: Int? = 0
        var showBookNum: Int? = 0
        var dedicatedPremium: Int? = 0
        var advertisType: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var loopUnit: String? = null
        var loopNum: Int? = 0
        var timeReward: Int? = 0
        var ids: String? = null
        var ruleId: Int? = 0
        var adLoadRule: Int? = 0
        var mixAdIds: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit. After the loop, any
        // bits still set in positions 0 to 21 name exactly the absent keys; bits 22 to 31 are
        // never cleared.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not in the table. A
            // key repeated in the input is read again and overwrites the earlier value, and its
            // bit is simply cleared twice.
            when (reader.selectName(options)) {
                0 -> {
                    adId = stringAdapter.fromJson(reader)
                    // A key that is present but whose adapter yields null aborts the whole parse
                    // with the missingProperty error instead of taking a default. Every branch
                    // below applies the same rule.
                    if (null == adId) {
                        throw JsonExceptions.missingProperty("id", "advertis_id", reader)
                    }
                    // Clears bit 0, marking advertis_id as supplied.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (null == platform) {
                        throw JsonExceptions.missingProperty("platform", "platform", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    page = stringAdapter.fromJson(reader)
                    if (null == page) {
                        throw JsonExceptions.missingProperty("page", "advertis_page", reader)
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader)
                    if (null == pageTitle) {
                        throw JsonExceptions.missingProperty("pageTitle", "advertis_page_title", reader)
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                    if (null == desc) {
                        throw JsonExceptions.missingProperty("desc", "advertis_desc", reader)
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    reward = intAdapter.fromJson(reader)
                    if (null == reward) {
                        throw JsonExceptions.missingProperty("reward", "reward", reader)
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    showNum = intAdapter.fromJson(reader)
                    if (null == showNum) {
                        throw JsonExceptions.missingProperty("showNum", "show_num", reader)
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    loopTime = intAdapter.fromJson(reader)
                    if (null == loopTime) {
                        // The error names this field interval, the model property that toJson
                        // reads for loop_time.
                        throw JsonExceptions.missingProperty("interval", "loop_time", reader)
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    originShowNum = intAdapter.fromJson(reader)
                    if (null == originShowNum) {
                        // Reported as totalNum, the property toJson writes under origin_show_num.
                        throw JsonExceptions.missingProperty("totalNum", "origin_show_num", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    versionId = intAdapter.fromJson(reader)
                    if (null == versionId) {
                        throw JsonExceptions.missingProperty("versionId", "version_id", reader)
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    pageId = intAdapter.fromJson(reader)
                    if (null == pageId) {
                        // The JSON key "id" feeds pageId, not the model's id, which comes from
                        // advertis_id.
                        throw JsonExceptions.missingProperty("pageId", "id", reader)
                    }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    showBookNum = intAdapter.fromJson(reader)
                    if (null == showBookNum) {
                        throw JsonExceptions.missingProperty("showBookNum", "show_book_num", reader)
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (null == dedicatedPremium) {
                        throw JsonExceptions.missingProperty(
                            "dedicatedPremium",
                            "reward_dedicated_premium",
                            reader,
                        )
                    }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    advertisType = intAdapter.fromJson(reader)
                    if (null == advertisType) {
                        throw JsonExceptions.missingProperty("advertisType", "advertis_type", reader)
                    }
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader)
                    if (null == nextAdIntervalTime) {
                        throw JsonExceptions.missingProperty(
                            "nextAdIntervalTime",
                            "next_ad_interval_time",
                            reader,
                        )
                    }
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    loopUnit = stringAdapter.fromJson(reader)
                    if (null == loopUnit) {
                        // loop_company is read as a String into loopUnit, whereas the neighbouring
                        // loop_time and loop_chapter are Ints.
                        throw JsonExceptions.missingProperty("loopUnit", "loop_company", reader)
                    }
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    loopNum = intAdapter.fromJson(reader)
                    if (null == loopNum) {
                        throw JsonExceptions.missingProperty("loopNum", "loop_chapter", reader)
                    }
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    timeReward = intAdapter.fromJson(reader)
                    if (null == timeReward) {
                        throw JsonExceptions.missingProperty("timeReward", "time_reward", reader)
                    }
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    ids = stringAdapter.fromJson(reader)
                    if (null == ids) {
                        throw JsonExceptions.missingProperty("ids", "advertis_id_list", reader)
                    }
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    ruleId = intAdapter.fromJson(reader)
                    if (null == ruleId) {
                        throw JsonExceptions.missingProperty("ruleId", "rule_id", reader)
                    }
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    adLoadRule = intAdapter.fromJson(reader)
                    if (null == adLoadRule) {
                        throw JsonExceptions.missingProperty("adLoadRule", "advertis_post_type", reader)
                    }
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    mixAdIds = stringAdapter.fromJson(reader)
                    if (null == mixAdIds) {
                        throw JsonExceptions.missingProperty("mixAdIds", "advertis_id_cfg", reader)
                    }
                    // Bit 21 is the last of the 22 field bits.
                    mask = mask and 0x200000.inv()
                }
                -1 -> {
                    // The name must be skipped before its value so the reader lands on the next
                    // key. Unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4194304 is -1 with the low 22 bits cleared (-(1 shl 22)), meaning all 22 keys were
        // present, so every local holds a parsed value and the casts cannot meet a null. Example:
        // if only show_num were missing, bit 6 would stay set, mask would be -4194240, and control
        // would take the reflected path.
        if (mask == -4194304) {
            return AdConfigModel(
                adId as String,
                platform as String,
                page as String,
                pageTitle as String,
                desc as String,
                reward as Int,
                showNum as Int,
                loopTime as Int,
                originShowNum as Int,
                versionId as Int,
                pageId as Int,
                showBookNum as Int,
                dedicatedPremium as Int,
                advertisType as Int,
                nextAdIntervalTime as Int,
                loopUnit as String,
                loopNum as Int,
                timeReward as Int,
                ids as String,
                ruleId as Int,
                adLoadRule as Int,
                mixAdIds as String,
            )
        } else {
            // Reads the volatile field once into a local, so the null check and the call see the
            // same value.
            val localConstructor: Constructor<AdConfigModel>? = this.constructorRef
            if (localConstructor == null) {
                // Looks up the constructor taking the 22 fields in declaration order, then an int
                // bitmask, then the marker type: the form Kotlin uses for a constructor with
                // default arguments. The types listed must match the model's property types
                // exactly, or the lookup throws NoSuchMethodException.
                val constructor = AdConfigModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Later parses that lack a key reuse this instead of repeating the reflective
                // lookup.
                this.constructorRef = constructor
                // Passes the mask so that arguments whose bits are still set are replaced by the
                // constructor's defaults, with null for the marker parameter. An exception thrown
                // by the model's constructor surfaces wrapped in InvocationTargetException.
                return constructor.newInstance(
                    adId,
                    platform,
                    page,
                    pageTitle,
                    desc,
                    reward,
                    showNum,
                    loopTime,
                    originShowNum,
                    versionId,
                    pageId,
                    showBookNum,
                    dedicatedPremium,
                    advertisType,
                    nextAdIntervalTime,
                    loopUnit,
                    loopNum,
                    timeReward,
                    ids,
                    ruleId,
                    adLoadRule,
                    mixAdIds,
                    mask,
                    null,
                )
            } else {
                // Same call with the cached constructor; the argument order must match the
                // parameter list used in the lookup.
                return localConstructor.newInstance(
                    adId,
                    platform,
                    page,
                    pageTitle,
                    desc,
                    reward,
                    showNum,
                    loopTime,
                    originShowNum,
                    versionId,
                    pageId,
                    showBookNum,
                    dedicatedPremium,
                    advertisType,
                    nextAdIntervalTime,
                    loopUnit,
                    loopNum,
                    timeReward,
                    ids,
                    ruleId,
                    adLoadRule,
                    mixAdIds,
                    mask,
                    null,
                )
            }
        }
    }

    /**
     * Writes all 22 keys every time, in the same order as options, so the output always takes the
     * all-present path when read back. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("advertis_id")
            stringAdapter.toJson(writer, value.id)
            writer.name("platform")
            stringAdapter.toJson(writer, value.platform)
            writer.name("advertis_page")
            stringAdapter.toJson(writer, value.page)
            writer.name("advertis_page_title")
            stringAdapter.toJson(writer, value.pageTitle)
            writer.name("advertis_desc")
            stringAdapter.toJson(writer, value.desc)
            writer.name("reward")
            intAdapter.toJson(writer, value.reward)
            writer.name("show_num")
            intAdapter.toJson(writer, value.showNum)
            writer.name("loop_time")
            // loop_time is written from the property interval, and origin_show_num on the next
            // line from totalNum, matching the names in fromJson's errors.
            intAdapter.toJson(writer, value.interval)
            writer.name("origin_show_num")
            intAdapter.toJson(writer, value.totalNum)
            writer.name("version_id")
            intAdapter.toJson(writer, value.versionId)
            writer.name("id")
            // pageId goes out under "id", while the model's id went out under advertis_id above.
            intAdapter.toJson(writer, value.pageId)
            writer.name("show_book_num")
            intAdapter.toJson(writer, value.showBookNum)
            writer.name("reward_dedicated_premium")
            intAdapter.toJson(writer, value.dedicatedPremium)
            writer.name("advertis_type")
            intAdapter.toJson(writer, value.advertisType)
            writer.name("next_ad_interval_time")
            intAdapter.toJson(writer, value.nextAdIntervalTime)
            writer.name("loop_company")
            stringAdapter.toJson(writer, value.loopUnit)
            writer.name("loop_chapter")
            intAdapter.toJson(writer, value.loopNum)
            writer.name("time_reward")
            intAdapter.toJson(writer, value.timeReward)
            writer.name("advertis_id_list")
            stringAdapter.toJson(writer, value.ids)
            writer.name("rule_id")
            intAdapter.toJson(writer, value.ruleId)
            writer.name("advertis_post_type")
            intAdapter.toJson(writer, value.adLoadRule)
            writer.name("advertis_id_cfg")
            stringAdapter.toJson(writer, value.mixAdIds)

            writer.endObject()
            return
        }
    }

    /**
     * A capacity of 35 is the exact length of the result: 21 characters for the prefix, 13 for the
     * model name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdConfigModel").append(')')
    }
}
