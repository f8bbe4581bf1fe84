/*
 * Converts UserVIPInfoDetailModel to and from a JSON object with Moshi, mapping seven snake_case
 * keys to its properties. fromJson reads the object once. It sends each key, by its index in
 * options, to a typed delegate adapter and clears one bit of a presence mask. toJson writes every
 * property back under the same keys in a fixed order. The delegate adapters are built once from
 * the supplied Moshi and shared by both directions, while the reflective constructor is looked up
 * lazily and cached.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class UserVIPInfoDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVIPInfoDetailModel>() {
    /**
     * Caches the Kotlin default-arguments constructor once fromJson first needs it, so the
     * reflective lookup is not repeated. It is volatile so a value stored by one thread is visible
     * to others, though two threads may both look it up before either stores.
     */
    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    /**
     * The key order here fixes the indices that selectName returns, from 0 for
     * daily_obtain_premium to 6 for expiry_time. Reordering these strings means renumbering the
     * when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "daily_obtain_premium", "data", "is_claim", "is_open", "is_review",
        "privilege_info", "expiry_time",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "dailyObtainPremium",
    )

    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                UserVIPRechargeModel::class.java,
            ), emptySet(), "rechargeList",
        )

    /**
     * One Boolean delegate serves is_claim, is_open and is_review.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "isClaim",
    )

    /**
     * Unlike the other delegates, a null result from this one is kept, so privilege_info may be an
     * explicit JSON null.
     */
    private val nullablePrivilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel?> =
        moshi.adapter(
            PrivilegeInfoModel::class.java, emptySet(), "privilegeInfo",
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "expiryTime",
    )

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        // These starting values are placeholders: when a key is absent, its mask bit stays set and
        // the constructor replaces the value with the property's default.
        var dailyObtainPremium: Int? = 0
        var rechargeList: List<UserVIPRechargeModel>? = null
        var isClaim: Boolean? = false
        var isOpen: Boolean? = false
        var isReview: Boolean? = false
        var privilegeInfo: PrivilegeInfoModel? = null
        var expiryTime: Long? = 0L
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        // mask0 starts with every bit set, and bit value 1 shl n belongs to option index n.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property fails here and reports both
                    // the Kotlin and the JSON name, instead of falling back to the default.
                    dailyObtainPremium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "dailyObtainPremium",
                        "daily_obtain_premium",
                        reader,
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull(
                            "rechargeList",
                            "data",
                            reader,
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    isClaim = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "isClaim", "is_claim", reader,
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    isOpen = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "isOpen", "is_open", reader,
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    isReview = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "isReview", "is_review", reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // A present null still clears bit 0x20, so the constructor receives null
                    // rather than the property's default.
                    privilegeInfo = nullablePrivilegeInfoModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    expiryTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "expiryTime",
                        "expiry_time",
                        reader,
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven low bits of -1 gives -128, which means every key appeared, so the
        // primary constructor is called directly. For example, if is_review is missing, bit 0x10
        // stays set, mask0 is -112, and control falls through to the default-arguments path.
        if (mask0 == -128) {
            return UserVIPInfoDetailModel(
                dailyObtainPremium = dailyObtainPremium as Int,
                rechargeList = rechargeList as List<UserVIPRechargeModel>,
                isClaim = isClaim as Boolean,
                isOpen = isOpen as Boolean,
                isReview = isReview as Boolean,
                privilegeInfo = privilegeInfo,
                expiryTime = expiryTime as Long,
            )
        }
        // Some properties are missing: use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<UserVIPInfoDetailModel> = this.constructorRef
            ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                PrivilegeInfoModel::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The arguments are the seven properties, then the mask, then a null marker. The
        // Kotlin-generated constructor substitutes the default for each parameter whose bit is set
        // and ignores the value passed for it.
        return localConstructor.newInstance(
            dailyObtainPremium,
            rechargeList,
            isClaim,
            isOpen,
            isReview,
            privilegeInfo,
            expiryTime,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserVIPInfoDetailModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // All seven keys are written on every call, in options order, even when a value equals its
        // default.
        writer.beginObject()
        writer.name("daily_obtain_premium")
        intAdapter.toJson(writer, value_.dailyObtainPremium)
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.name("is_claim")
        booleanAdapter.toJson(writer, value_.isClaim)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("is_review")
        booleanAdapter.toJson(writer, value_.isReview)
        writer.name("privilege_info")
        nullablePrivilegeInfoModelAdapter.toJson(writer, value_.privilegeInfo)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    /**
     * 44 is only an initial capacity hint for the fixed label.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UserVIPInfoDetailModel").append(')')
    }
}
