/*
 * Converts UserVipOwnerModel to and from a JSON object with snake_case keys using Moshi. Reading
 * matches each key against a fixed option list, decodes the value with one of four shared
 * adapters, and clears one bit of a mask for each property seen. When all thirteen keys were
 * present, the constructor is called directly. Otherwise the mask goes to the Kotlin defaults
 * constructor, which is found by reflection once and cached, so absent keys take the model's
 * declared defaults. Writing emits all thirteen keys in the same order, and a JSON null property
 * or a null model to write both throw.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserVipOwnerModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserVipOwnerModel>() {

    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches in fromJson and with the bit each branch clears: index n clears bit 1 shl n, e.g.
     * "platform" is index 6 and clears 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "is_open",
        "expiry_time",
        "is_auto_subscribe",
        "product_id",
        "purchase_token",
        "platform",
        "member_h5",
        "member_privilege_h5",
        "member_desc",
        "vip_type",
        "is_has_active",
        "subscript"
    )

    /**
     * One adapter per value type is shared by every property of that type; this one serves all
     * eight String properties, whatever name is passed here.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "desc")

    /**
     * The primitive TYPE classes are requested, so these adapters read and write bare JSON
     * booleans, longs and ints.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "opening")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(java.lang.Long.TYPE, emptySet(), "expiryTime")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "autoRenewing")

    @Volatile
    private var constructorRef: Constructor<UserVipOwnerModel>? = null

    override fun fromJson(reader: JsonReader): UserVipOwnerModel {
        var desc: String? = null
        // Primitive slots start at false or 0 rather than null so that the boxed values passed to
        // the defaults constructor are never null; String slots can stay null because the
        // constructor ignores any argument whose mask bit is still set.
        var opening: Boolean? = false
        var expiryTime: Long? = 0L
        var autoRenewing: Int? = 0
        var skuId: String? = null
        var purchaseToken: String? = null
        var platform: String? = null
        var memberH5: String? = null
        var memberPrivilegeH5: String? = null
        var memberDesc: String? = null
        var vipType: Int? = 0
        var isHasActive: Boolean? = false
        var subscript: String? = null

        // All 32 bits start set; bit n still set at the end means property n was absent and takes
        // its default, and bits above 12 are never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->{
                    // Keys not in options are skipped together with their value instead of failing
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // In this and every branch below, an explicit JSON null throws instead of
                    // falling back to the default, and a repeated key overwrites the earlier value
                    // and clears the same bit again.
                    desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    opening = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opening", "is_open", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    autoRenewing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoRenewing", "is_auto_subscribe", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    skuId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skuId", "product_id", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    purchaseToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchaseToken", "purchase_token", reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    memberH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberH5", "member_h5", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    memberPrivilegeH5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberPrivilegeH5", "member_privilege_h5", reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    memberDesc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberDesc", "member_desc", reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    vipType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipType", "vip_type", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    isHasActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHasActive", "is_has_active", reader)
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    subscript = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscript", "subscript", reader)
                    mask = mask and 0x00001000.inv()
                }
            }
        }
        reader.endObject()
        // As an Int, 0xffffe000 is -8192, where only bits 0 to 12 are clear, meaning every one of
        // the 13 keys was read, so the !! below cannot fail; if only "subscript" is missing, the
        // mask is 0xfffff000 and the reflective branch runs.
        return if (mask == 0xffffe000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UserVipOwnerModel(
                desc = desc!!,
                opening = opening!!,
                expiryTime = expiryTime!!,
                autoRenewing = autoRenewing!!,
                skuId = skuId!!,
                purchaseToken = purchaseToken!!,
                platform = platform!!,
                memberH5 = memberH5!!,
                memberPrivilegeH5 = memberPrivilegeH5!!,
                memberDesc = memberDesc!!,
                vipType = vipType!!,
                isHasActive = isHasActive!!,
                subscript = subscript!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (cached)
            val localConstructor = constructorRef ?: UserVipOwnerModel::class.java.getDeclaredConstructor(
                String::class.java,
                java.lang.Boolean.TYPE,
                java.lang.Long.TYPE,
                Integer.TYPE,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                java.lang.Boolean.TYPE,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The arguments are the 13 values in declaration order, then the mask, then null for
            // the marker parameter; for each set bit the constructor uses the declared default
            // instead of the placeholder passed.
            localConstructor.newInstance(
                desc,
                opening,
                expiryTime,
                autoRenewing,
                skuId,
                purchaseToken,
                platform,
                memberH5,
                memberPrivilegeH5,
                memberDesc,
                vipType,
                isHasActive,
                subscript,
                mask,
                null
            )
        }
    }

    /**
     * Writing a null model throws; a caller that needs null output must wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: UserVipOwnerModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, with the keys fromJson reads, so output
        // from this method reads back through the direct-constructor branch.
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value.opening)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("is_auto_subscribe")
        intAdapter.toJson(writer, value.autoRenewing)
        writer.name("product_id")
        stringAdapter.toJson(writer, value.skuId)
        writer.name("purchase_token")
        stringAdapter.toJson(writer, value.purchaseToken)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("member_h5")
        stringAdapter.toJson(writer, value.memberH5)
        writer.name("member_privilege_h5")
        stringAdapter.toJson(writer, value.memberPrivilegeH5)
        writer.name("member_desc")
        stringAdapter.toJson(writer, value.memberDesc)
        writer.name("vip_type")
        intAdapter.toJson(writer, value.vipType)
        writer.name("is_has_active")
        booleanAdapter.toJson(writer, value.isHasActive)
        writer.name("subscript")
        stringAdapter.toJson(writer, value.subscript)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the returned text, so the builder never has to grow.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(UserVipOwnerModel)") }
}
