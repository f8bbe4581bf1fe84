/*
 * Converts BenefitsCardModel to and from a JSON object with nineteen snake_case keys through
 * Moshi. fromJson reads keys in any order into local variables and matches each key by its
 * position in options. It records each key it has read by clearing one bit of a mask. When all
 * nineteen keys were read, it calls the constructor directly. Otherwise it calls Kotlin's defaults
 * constructor, found by reflection and cached in constructorRef, so absent keys take the class's
 * default values. toJson writes every property back under the same keys, and both directions share
 * the four delegate adapters resolved once from the given Moshi.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonExceptions
import jsonutil.JsonExceptions.unexpectedNull

class BenefitsCardModelJsonAdapter(moshi: Moshi) : JsonAdapter<BenefitsCardModel>() {
    /**
     * Position in this list is the contract: selectName returns the index of the matched name, and
     * fromJson's branches 0 to 18 and their mask bits depend on it, so reordering or inserting a
     * key means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "start_time",
        "expiry_time",
        "status",
        "id",
        "prize_type",
        "prize_name",
        "reward_value",
        "valid_day",
        "reward_title",
        "prize_status",
        "desc",
        "img",
        "url",
        "title",
        "short_title",
        "action_name",
        "action",
        "isExpire"
    )
    /**
     * The third argument only names a property in Moshi's error messages; this one adapter decodes
     * and encodes every Int field, not just userId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "userId"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "startTime"
    )
    /**
     * One String adapter serves all eight string fields, although its label says prizeName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "prizeName"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isExpire"
    )

    @Volatile
    private var constructorRef: Constructor<BenefitsCardModel>? = null

    /**
     * Unknown keys are skipped, a key present with a null value throws, and a duplicate key keeps
     * its last value because clearing its bit again changes nothing.
     */
    override fun fromJson(reader: JsonReader): BenefitsCardModel? {
        // Primitives start at zero or false; a key that never arrives leaves its zero in place,
        // but the defaults constructor ignores it because that key's mask bit stays set.
        var userId = 0
        var startTime = 0L
        var expiryTime = 0L
        var status = 0
        var id = 0
        var prizeType = 0
        // String locals stay null until read; the non-null casts in the direct branch below hold
        // because reaching it means every one was assigned.
        var prizeName = null as String?
        var rewardValue = 0
        var validDay = 0
        var rewardTitle = null as String?
        var prizeStatus = 0
        var desc = null as String?
        var img = null as String?
        var url = null as String?
        var title = null as String?
        var shortTitle = null as String?
        var actionName = null as String?
        var action = null as String?
        var isExpire = false
        // All bits start set; bit n stands for constructor parameter n and is cleared once key n
        // is read, and in Kotlin's synthetic constructor a set bit means use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue its
                    // whole value, nested objects included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "userId",
                            "user_id",
                            reader
                        )
                    // -2 is all ones except bit 0, so this clears bit 0; branch n uses -(2^n)-1 to
                    // clear bit n, e.g. -3 for bit 1, -5 for bit 2, up to -262145 for bit 18.
                    mask0 = mask0 and -2
                }

                1 -> {
                    startTime = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "startTime",
                            "start_time",
                            reader
                        )
                    mask0 = mask0 and -3
                }

                2 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "expiryTime",
                            "expiry_time",
                            reader
                        )
                    mask0 = mask0 and -5
                }

                3 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "status",
                            "status",
                            reader
                        )
                    mask0 = mask0 and -9
                }

                4 -> {
                    // Errors name the Kotlin property, so key "id" reports prizeId; short_title
                    // and action_name likewise report shortDesc and buttonText.
                    id = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "prizeId",
                            "id",
                            reader
                        )
                    mask0 = mask0 and -17
                }

                5 -> {
                    prizeType = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "prizeType",
                            "prize_type",
                            reader
                        )
                    mask0 = mask0 and -33
                }

                6 -> {
                    prizeName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "prizeName",
                            "prize_name",
                            reader
                        )
                    mask0 = mask0 and -65
                }

                7 -> {
                    rewardValue = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "rewardValue",
                            "reward_value",
                            reader
                        )
                    mask0 = mask0 and -129
                }

                8 -> {
                    validDay = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "validDay",
                            "valid_day",
                            reader
                        )
                    mask0 = mask0 and -257
                }

                9 -> {
                    rewardTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "rewardTitle",
                            "reward_title",
                            reader
                        )
                    mask0 = mask0 and -513
                }

                10 -> {
                    prizeStatus = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "prizeStatus",
                            "prize_status",
                            reader
                        )
                    mask0 = mask0 and -1025
                }

                11 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "desc",
                            "desc",
                            reader
                        )
                    mask0 = mask0 and -2049
                }

                12 -> {
                    img = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "img",
                            "img",
                            reader
                        )
                    mask0 = mask0 and -4097
                }

                13 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "url",
                            "url",
                            reader
                        )
                    mask0 = mask0 and -8193
                }

                14 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "title",
                            "title",
                            reader
                        )
                    mask0 = mask0 and -16385
                }

                15 -> {
                    shortTitle = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "shortDesc",
                            "short_title",
                            reader
                        )
                    mask0 = mask0 and -32769
                }

                16 -> {
                    actionName = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "buttonText",
                            "action_name",
                            reader
                        )
                    mask0 = mask0 and -65537
                }

                17 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "action",
                            "action",
                            reader
                        )
                    mask0 = mask0 and -131073
                }

                18 -> {
                    isExpire = booleanAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "isExpire",
                            "isExpire",
                            reader
                        )
                    mask0 = mask0 and -262145
                }
            }
        }
        // Consumes the closing brace so the reader is left just after this object for whoever
        // reads next.
        reader.endObject()
        // All 19 fields present: call the primary constructor directly.
        return if (mask0 == -524288) {
            // -524288 is -1 with bits 0 to 18 cleared, i.e. -(2^19), so equality holds only when
            // all nineteen keys were read.
            BenefitsCardModel(
                userId = userId,
                startTime = startTime,
                expiryTime = expiryTime,
                status = status,
                prizeId = id,
                prizeType = prizeType,
                prizeName = prizeName as String,
                rewardValue = rewardValue,
                validDay = validDay,
                rewardTitle = rewardTitle as String,
                prizeStatus = prizeStatus,
                desc = desc as String,
                img = img as String,
                url = url as String,
                title = title as String,
                shortDesc = shortTitle as String,
                buttonText = actionName as String,
                action = action as String,
                isExpire = isExpire,
            )
        } else {
            // Some fields missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<BenefitsCardModel>? =
                this.constructorRef
            // Example: JSON holding only user_id and status gives mask0 = -1 and -2 and -9 = -10,
            // so bits 0 and 3 are clear; those two take the parsed values and the other seventeen
            // take defaults.
            val localConstructor2 = if (localConstructor == null) {
                // The parameter types must match the synthetic constructor exactly: the nineteen
                // property types in declaration order, an Int for the mask, then the marker type.
                // Changing BenefitsCardModel's parameters without updating this list makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val newConstructor = BenefitsCardModel::class.java.getDeclaredConstructor(
                    java.lang.Integer.TYPE,
                    java.lang.Long.TYPE,
                    java.lang.Long.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Integer.TYPE,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // Twenty-one slots: nineteen values in constructor order, the mask at index 19 and
            // null at index 20 for the marker parameter.
            val finalArray = arrayOfNulls<Any>(21)
            finalArray[0] = userId
            finalArray[1] = startTime
            finalArray[2] = expiryTime
            finalArray[3] = status
            finalArray[4] = id
            finalArray[5] = prizeType
            finalArray[6] = prizeName
            finalArray[7] = rewardValue
            finalArray[8] = validDay
            finalArray[9] = rewardTitle
            finalArray[10] = prizeStatus
            finalArray[11] = desc
            finalArray[12] = img
            finalArray[13] = url
            finalArray[14] = title
            finalArray[15] = shortTitle
            finalArray[16] = actionName
            finalArray[17] = action
            finalArray[18] = isExpire
            // The mask must be the value reached after the loop, since it alone decides which of
            // the slots above the constructor uses.
            finalArray[19] = mask0
            finalArray[20] = null
            // If the constructor itself throws, reflection wraps the error in
            // InvocationTargetException.
            localConstructor2.newInstance(*finalArray)
        }
    }

    /**
     * Writes all nineteen keys in the same order as options, including values equal to their
     * defaults, so this output read back by fromJson always takes the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: BenefitsCardModel?) {
        if (value != null) {
            writer.beginObject()
            writer.name("user_id")
            intAdapter.toJson(writer, value.userId)
            writer.name("start_time")
            longAdapter.toJson(writer, value.startTime)
            writer.name("expiry_time")
            longAdapter.toJson(writer, value.expiryTime)
            writer.name("status")
            intAdapter.toJson(writer, value.status)
            writer.name("id")
            intAdapter.toJson(writer, value.prizeId)
            writer.name("prize_type")
            intAdapter.toJson(writer, value.prizeType)
            writer.name("prize_name")
            stringAdapter.toJson(writer, value.prizeName)
            writer.name("reward_value")
            intAdapter.toJson(writer, value.rewardValue)
            writer.name("valid_day")
            intAdapter.toJson(writer, value.validDay)
            writer.name("reward_title")
            stringAdapter.toJson(writer, value.rewardTitle)
            writer.name("prize_status")
            intAdapter.toJson(writer, value.prizeStatus)
            writer.name("desc")
            stringAdapter.toJson(writer, value.desc)
            writer.name("img")
            stringAdapter.toJson(writer, value.img)
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("short_title")
            stringAdapter.toJson(writer, value.shortDesc)
            writer.name("action_name")
            stringAdapter.toJson(writer, value.buttonText)
            writer.name("action")
            stringAdapter.toJson(writer, value.action)
            writer.name("isExpire")
            booleanAdapter.toJson(writer, value.isExpire)
            writer.endObject()
        } else {
            // This adapter rejects a null model; callers with a nullable position must wrap it
            // with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        // The capacity 39 is exactly the length of the appended text, so the builder never has to
        // grow.
        val builder = StringBuilder(39)
        builder.append("GeneratedJsonAdapter(BenefitsCardModel)")
        return builder.toString()
    }
}
