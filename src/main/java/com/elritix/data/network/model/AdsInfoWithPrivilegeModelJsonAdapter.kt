/*
 * Reads and writes AdsInfoWithPrivilegeModel as a JSON object with the keys user_info and
 * member_privilege. Each value is handed to a Moshi adapter that is obtained once, at
 * construction. fromJson walks the object's names against the options table and builds the model
 * only after endObject, while toJson writes both keys in fixed order. Neither property has a
 * default, so both are required and no mask or reflective constructor is needed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutils.TypesHelper
import jsonutils.JsonExceptions
import app.support.StaticHelpers

class AdsInfoWithPrivilegeModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsInfoWithPrivilegeModel>() {

    /**
     * The order here decides what selectName returns: 0 is user_info and 1 is member_privilege.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_info", "member_privilege")

    private val adsInfoModelAdapter: JsonAdapter<AdsInfoModel> =
        moshi.adapter(AdsInfoModel::class.java, emptySet(), "userInfo")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        TypesHelper.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "memberPrivilege"
    )

    override fun toString(): String = StaticHelpers.buildString(47, "GeneratedJsonAdapter(AdsInfoWithPrivilegeModel)")

    override fun fromJson(reader: JsonReader): AdsInfoWithPrivilegeModel? {
        reader.beginObject()
        var userInfo: AdsInfoModel? = null
        var memberPrivilege: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options table come back as -1, and both the name and its
                    // whole value are skipped, so extra server fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> userInfo = adsInfoModelAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "userInfo", "user_info", reader
                    )

                1 -> memberPrivilege = listOfStringAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull(
                        "memberPrivilege", "member_privilege", reader
                    )
            }
        }
        reader.endObject()
        // A key that never appeared leaves its variable null and fails here as a missing property.
        // An explicit JSON null instead fails earlier, as an unexpected null.
        return AdsInfoWithPrivilegeModel(
            userInfo ?: throw JsonExceptions.missingProperty(
                "userInfo", "user_info", reader
            ), memberPrivilege ?: throw JsonExceptions.missingProperty(
                "memberPrivilege", "member_privilege", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsInfoWithPrivilegeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_info")
        adsInfoModelAdapter.toJson(writer, value.userInfo)
        writer.name("member_privilege")
        listOfStringAdapter.toJson(writer, value.memberPrivilege)
        writer.endObject()
    }

}
