/*
 * Converts PrivilegeInfoModel to and from a JSON object for Moshi. It reads keys in any order and
 * writes all six keys in one fixed order. Adapters for String, Int, Boolean and the
 * MemberPrivilegeModel list are built once and shared by every field of their type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import e7.TypesHelper
import ni.JsonExceptions

class PrivilegeInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeInfoModel>() {
    /**
     * Each position maps to a when branch in fromJson: 0 is coin_name, 3 is member_privilege and 5
     * is premium_ratio.
     */
    private val options = JsonReader.Options.of("coin_name", "discount", "is_card",
            "member_privilege", "premium_name", "premium_ratio")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "coinName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "discount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isCard")

    /**
     * This adapter is requested for the parameterized type built from List and
     * MemberPrivilegeModel, so Moshi reads the array elements as MemberPrivilegeModel values.
     */
    private val listOfMemberPrivilegeModelAdapter:
            JsonAdapter<List<MemberPrivilegeModel>> =
            moshi.adapter(TypesHelper.newParameterizedType(List::class.java, MemberPrivilegeModel::class.java),
                    emptySet(), "memberPrivilege")

    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        var coinName = ""
        var discount = 0
        var isCard = false
        // This starts as an empty list, so a response without member_privilege still yields a
        // usable list. An explicit null for this key, as for any key here, throws instead.
        var memberPrivilege: List<MemberPrivilegeModel> = emptyList()
        var premiumName = ""
        var premiumRatio = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coinName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("coinName",
                        "coin_name", reader)
                1 -> discount = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("discount",
                        "discount", reader)
                2 -> isCard = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("isCard",
                        "is_card", reader)
                3 -> memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.missingProperty("memberPrivilege", "member_privilege", reader)
                4 -> premiumName = stringAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("premiumName",
                        "premium_name", reader)
                5 -> premiumRatio = intAdapter.fromJson(reader) ?: throw JsonExceptions.missingProperty("premiumRatio",
                        "premium_ratio", reader)
                -1 -> {
                    // For an unknown key, both its name and its value are skipped so that the
                    // reader stays lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrivilegeInfoModel(coinName, discount, isCard, memberPrivilege, premiumName,
                premiumRatio)
    }

    override fun toJson(writer: JsonWriter, value: PrivilegeInfoModel?) {
        // A null model is rejected here; callers must use nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("coin_name")
        stringAdapter.toJson(writer, value.coinName)
        writer.name("discount")
        intAdapter.toJson(writer, value.discount)
        writer.name("is_card")
        booleanAdapter.toJson(writer, value.isCard)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)
        writer.name("premium_name")
        stringAdapter.toJson(writer, value.premiumName)
        writer.name("premium_ratio")
        intAdapter.toJson(writer, value.premiumRatio)
        writer.endObject()
    }


    /**
     * The capacity of 40 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 18
     * for "PrivilegeInfoModel" and 1 for ")".
     */
    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(").append("PrivilegeInfoModel").append(')') }
    }
}
