/*
 * Reads and writes UserWelfareModel as a JSON object with keys list and total. Each list element
 * is handed to the adapter Moshi supplies for UserWelfareDetailModel. Missing keys fall back to
 * the data class defaults through a reflected defaults constructor, which is cached after first
 * use.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserWelfareModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserWelfareModel>() {

    @Volatile
    private var constructorRef: Constructor<UserWelfareModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list", "total")
    /**
     * Built from a parameterized List type so that Moshi returns an adapter converting each
     * element, not a raw list adapter.
     */
    private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserWelfareDetailModel::class.java),
            emptySet(),
            "list"
        )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    override fun fromJson(reader: JsonReader): UserWelfareModel {
        var list: List<UserWelfareDetailModel>? = null
        // total starts at 0 because the defaults constructor takes a primitive int, which
        // reflection cannot fill with null.
        var total: Int? = 0
        // A bit still set after reading marks a property missing from the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    list = listOfUserWelfareDetailModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys were read and neither was null.
        if (mask == -4) {
            return UserWelfareModel(
                list = list as List<UserWelfareDetailModel>,
                total = total as Int
            )
        }
        // Some properties are missing: let the synthetic constructor apply their defaults.
        val localConstructor = constructorRef
            ?: UserWelfareModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // With JSON {"total":5} the mask is -3 and bit 0 is still set, so list becomes emptyList()
        // and the placeholder null is ignored; the final null fills the marker parameter.
        return localConstructor.newInstance(list, total, mask, null)
    }

    /**
     * Always writes both keys, list first; a null value throws rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UserWelfareModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfUserWelfareDetailModelAdapter.toJson(writer, value.list)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.endObject()
    }

    override fun toString(): String {
        // 38 is 21 characters for "GeneratedJsonAdapter(", plus 16 for the name, plus one.
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("UserWelfareModel").append(')')
        }
    }
}
