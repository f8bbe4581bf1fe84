/*
 * Converts between JSON objects and UserModel, mapping each snake_case key such as user_id to a
 * property such as id. fromJson reads keys in any order, skips unknown ones and rejects explicit
 * nulls. It also records in a bit mask which of the 19 properties it saw. When all 19 were present
 * it calls the primary constructor; otherwise it reflects on a constructor that also takes that
 * mask. toJson writes all 19 keys back in a fixed order under the same names, and the four
 * per-type adapters, the key table and the cached constructor are shared by every call.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only during construction, to obtain the Int, String, Long and Boolean
 * adapters, and does not keep it.
 */
class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {

    /**
     * The position of each name here is the index selectName returns, the when branch that handles
     * it and the bit cleared in mask0: user_id is index 0 and bit 0, user_identity is 18 and bit
     * 18. Inserting or reordering a name shifts every later branch and bit, so the branches, the
     * mask literals and toJson must change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "user_nick",
        "user_avatar",
        "user_mobile",
        "user_email",
        "user_email_verify",
        "user_reg_time",
        "user_vip_level",
        "user_vip_time",
        "user_vip_expiry",
        "user_coin",
        "user_premium",
        "user_premium_new",
        "user_points",
        "dedicated_premium",
        "sign_in",
        "vip_state",
        "lang",
        "user_identity"
    )

    /**
     * One adapter per value type serves every property of that type; the third argument names only
     * one of those properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "nick"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "regTime"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "checkIn"
    )
    /**
     * Holds the reflected constructor after its first lookup, and is volatile so other threads see
     * the stored value. If two threads race, each looks up an equivalent constructor and the last
     * write stays.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    override fun fromJson(reader: JsonReader): UserModel? {
        // Each of the low 19 bits stands for one property and starts set, since -1 is all ones; a
        // bit is cleared once that property's key has been read with a non-null value.
        var mask0 = -1
        // These starting values only fill argument slots for keys that never appear; mask0, not
        // the value, records which properties were actually read.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Long? = 0L
        var vipLevel: Int? = 0
        var vipTime: Long? = 0L
        var vipExpiry: Long? = 0L
        var coin: Int? = 0
        var premium: Int? = 0
        var userPremiumNew: Int? = 0
        var userPoints: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var lang: String? = null
        var userIdentity: Int? = 0

        // beginObject fails if the next token is not an object, so an array or a bare string is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options, or returns -1
            // without consuming it when the name is unknown.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key needs both its name and its value consumed; otherwise the
                    // next selectName would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key repeated in the input is read again and overwrites the earlier value;
                    // its bit is already clear and stays clear.
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null is treated differently from an absent key: absence
                    // leaves the bit set, while null throws with both the property name and the
                    // JSON name.
                    if (id == null) {
                        throw JsonExceptions.unexpectedNull("id", "user_id", reader)
                    } else {
                        // 1.inv() is all ones except bit 0, so only id's bit is cleared; each
                        // later branch clears the next bit, 2, 4, 8, 0x10 and so on.
                        mask0 = mask0 and (1.inv())
                    }
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader)
                    if (nick == null) {
                        throw JsonExceptions.unexpectedNull("nick", "user_nick", reader)
                    } else {
                        mask0 = mask0 and (2.inv())
                    }
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw JsonExceptions.unexpectedNull("avatar", "user_avatar", reader)
                    } else {
                        mask0 = mask0 and (4.inv())
                    }
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader)
                    if (mobile == null) {
                        throw JsonExceptions.unexpectedNull("mobile", "user_mobile", reader)
                    } else {
                        mask0 = mask0 and (8.inv())
                    }
                }
                4 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw JsonExceptions.unexpectedNull("email", "user_email", reader)
                    } else {
                        mask0 = mask0 and (0x10.inv())
                    }
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader)
                    if (emailVerify == null) {
                        throw JsonExceptions.unexpectedNull(
                            "emailVerify",
                            "user_email_verify",
                            reader
                        )
                    } else {
                        mask0 = mask0 and (0x20.inv())
                    }
                }
                6 -> {
                    regTime = longAdapter.fromJson(reader)
                    if (regTime == null) {
                        throw JsonExceptions.unexpectedNull("regTime", "user_reg_time", reader)
                    } else {
                        mask0 = mask0 and (0x40.inv())
                    }
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader)
                    if (vipLevel == null) {
                        throw JsonExceptions.unexpectedNull("vipLevel", "user_vip_level", reader)
                    } else {
                        mask0 = mask0 and (0x80.inv())
                    }
                }
                8 -> {
                    vipTime = longAdapter.fromJson(reader)
                    if (vipTime == null) {
                        throw JsonExceptions.unexpectedNull("vipTime", "user_vip_time", reader)
                    } else {
                        mask0 = mask0 and (0x100.inv())
                    }
                }
                9 -> {
                    vipExpiry = longAdapter.fromJson(reader)
                    if (vipExpiry == null) {
                        throw JsonExceptions.unexpectedNull("vipExpiry", "user_vip_expiry", reader)
                    } else {
                        mask0 = mask0 and (0x200.inv())
                    }
                }
                10 -> {
                    coin = intAdapter.fromJson(reader)
                    if (coin == null) {
                        throw JsonExceptions.unexpectedNull("coin", "user_coin", reader)
                    } else {
                        mask0 = mask0 and (0x400.inv())
                    }
                }
                11 -> {
                    premium = intAdapter.fromJson(reader)
                    if (premium == null) {
                        throw JsonExceptions.unexpectedNull("premium", "user_premium", reader)
                    } else {
                        mask0 = mask0 and (0x800.inv())
                    }
                }
                12 -> {
                    userPremiumNew = intAdapter.fromJson(reader)
                    if (userPremiumNew == null) {
                        throw JsonExceptions.unexpectedNull(
                            "userPremiumNew",
                            "user_premium_new",
                            reader
                        )
                    } else {
                        mask0 = mask0 and (0x1000.inv())
                    }
                }
                13 -> {
                    userPoints = intAdapter.fromJson(reader)
                    if (userPoints == null) {
                        throw JsonExceptions.unexpectedNull("userPoints", "user_points", reader)
                    } else {
                        mask0 = mask0 and (0x2000.inv())
                    }
                }
                14 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                    if (dedicatedPremium == null) {
                        throw JsonExceptions.unexpectedNull(
                            "dedicatedPremium",
                            "dedicated_premium",
                            reader
                        )
                    } else {
                        mask0 = mask0 and (0x4000.inv())
                    }
                }
                15 -> {
                    checkIn = booleanAdapter.fromJson(reader)
                    if (checkIn == null) {
                        throw JsonExceptions.unexpectedNull("checkIn", "sign_in", reader)
                    } else {
                        // 0xFFFF7FFF equals 0x8000.inv() and clears bit 15; the literal is above
                        // Int.MAX_VALUE, so it is a Long and needs toInt.
                        mask0 = mask0 and 0xFFFF7FFF.toInt()
                    }
                }
                16 -> {
                    vipState = booleanAdapter.fromJson(reader)
                    if (vipState == null) {
                        throw JsonExceptions.unexpectedNull("vipState", "vip_state", reader)
                    } else {
                        mask0 = mask0 and 0xFFFEFFFF.toInt()
                    }
                }
                17 -> {
                    lang = stringAdapter.fromJson(reader)
                    if (lang == null) {
                        throw JsonExceptions.unexpectedNull("lang", "lang", reader)
                    } else {
                        mask0 = mask0 and 0xFFFDFFFF.toInt()
                    }
                }
                18 -> {
                    userIdentity = intAdapter.fromJson(reader)
                    if (userIdentity == null) {
                        throw JsonExceptions.unexpectedNull(
                            "userIdentity",
                            "user_identity",
                            reader
                        )
                    } else {
                        mask0 = mask0 and 0xFFFBFFFF.toInt()
                    }
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader just past this object for
        // whatever reads next.
        reader.endObject()

        // Every property was read, so the primary constructor can be used directly.
        if (mask0 == 0xFFF80000.toInt()) {
            // Example: with all 19 keys read, bits 0 to 18 are clear and mask0 is 0xFFF80000; with
            // only user_id missing, mask0 is 0xFFF80001 and the code falls through to the
            // reflective path. The !! assertions hold because every variable was assigned a value
            // already checked for null.
            return UserModel(
                id = id!!,
                nick = nick!!,
                avatar = avatar!!,
                mobile = mobile!!,
                email = email!!,
                emailVerify = emailVerify!!,
                regTime = regTime!!,
                vipLevel = vipLevel!!,
                vipTime = vipTime!!,
                vipExpiry = vipExpiry!!,
                coin = coin!!,
                premium = premium!!,
                userPremiumNew = userPremiumNew!!,
                userPoints = userPoints!!,
                dedicatedPremium = dedicatedPremium!!,
                checkIn = checkIn!!,
                vipState = vipState!!,
                lang = lang!!,
                userIdentity = userIdentity!!
            )
        }

        // Some properties were absent: the synthetic constructor applies defaults per the mask bits.
        val localConstructorRef = constructorRef
        // The parameter types must list UserModel's 19 properties in declaration order, then an
        // Int for the mask, then the marker class. If they do not match, getDeclaredConstructor
        // throws NoSuchMethodException the first time an object with a missing key is read. The
        // lookup runs once and its result is stored in constructorRef.
        val constructor = localConstructorRef
            ?: UserModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // mask0 is passed as it is, so every bit still set tells the constructor that argument was
        // not supplied, and the final null fills the marker slot. Reflection boxes the primitives
        // and wraps any exception the constructor throws in InvocationTargetException.
        return constructor.newInstance(
            id,
            nick,
            avatar,
            mobile,
            email,
            emailVerify,
            regTime,
            vipLevel,
            vipTime,
            vipExpiry,
            coin,
            premium,
            userPremiumNew,
            userPoints,
            dedicatedPremium,
            checkIn,
            vipState,
            lang,
            userIdentity,
            mask0,
            null
        )
    }

    /**
     * Writes every property in the same order and under the same names as options, so output read
     * back by fromJson takes the all-present path.
     */
    override fun toJson(writer: JsonWriter, value: UserModel?) {
        // A null value throws instead of writing JSON null; null handling must come from a
        // wrapping adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value.emailVerify)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value.regTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_time")
        longAdapter.toJson(writer, value.vipTime)
        writer.name("user_vip_expiry")
        longAdapter.toJson(writer, value.vipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("user_premium_new")
        intAdapter.toJson(writer, value.userPremiumNew)
        writer.name("user_points")
        intAdapter.toJson(writer, value.userPoints)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.checkIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.name("lang")
        stringAdapter.toJson(writer, value.lang)
        writer.name("user_identity")
        intAdapter.toJson(writer, value.userIdentity)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of the result: 21 characters of prefix, 9 of the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(31) { append("GeneratedJsonAdapter(").append("UserModel").append(')') }
    }
}
