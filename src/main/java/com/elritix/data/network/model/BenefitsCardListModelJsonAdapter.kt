/*
 * Converts BenefitsCardListModel<T> to and from JSON for the single element type given when the
 * adapter is built. The constructor builds one List<T> adapter from that type and reuses it for
 * all three lists, so the lists always share an element type. fromJson fills each list by its key,
 * skips unknown keys and uses an empty list for any key that is missing. toJson always writes all
 * three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import typeutil.TypesHelper
import java.lang.reflect.Type
import jsonutil.JsonExceptions

class BenefitsCardListModelJsonAdapter<T>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<BenefitsCardListModel<T>>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("not_used", "used", "not_expire")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>

    init {
        // Exactly one type argument is required, for example [BenefitsCardModel]. An empty array
        // or one with two elements fails with IllegalArgumentException before any parsing.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], " +
                "but received ${types.size}"
        }
        // This one adapter serves all three list fields, not only unUseList.
        listOfTNullableAnyAdapter = moshi.adapter(
            TypesHelper.parameterized(List::class.java, types[0]),
            emptySet(),
            "unUseList"
        )
    }

    override fun fromJson(reader: JsonReader): BenefitsCardListModel<T> {
        var unUseList: List<T>? = null
        var usedList: List<T>? = null
        var loseList: List<T>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A list given as JSON null throws, while a key that is absent leaves the variable
                // null for the empty-list fallback below.
                0 -> unUseList = listOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("unUseList", "not_used", reader)
                1 -> usedList = listOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("usedList", "used", reader)
                2 -> loseList = listOfTNullableAnyAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("loseList", "not_expire", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"used":[...]} gives a parsed usedList and leaves unUseList and loseList
        // empty.
        return BenefitsCardListModel<T>(
            unUseList = unUseList ?: emptyList(),
            usedList = usedList ?: emptyList(),
            loseList = loseList ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value: BenefitsCardListModel<T>?) {
        // Writing a null model throws; wrap the adapter with nullSafe() to allow null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("not_used")
        listOfTNullableAnyAdapter.toJson(writer, value.unUseList)
        writer.name("used")
        listOfTNullableAnyAdapter.toJson(writer, value.usedList)
        writer.name("not_expire")
        listOfTNullableAnyAdapter.toJson(writer, value.loseList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BenefitsCardListModel)"
    }
}
