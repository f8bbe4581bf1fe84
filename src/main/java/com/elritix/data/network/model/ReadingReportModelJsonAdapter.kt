/*
 * Converts ReadingReportModel to and from a JSON object with Moshi, using one delegate adapter per
 * property type. fromJson walks the object's keys and records in a bit mask which of the five
 * properties arrived. It then builds the model through the primary constructor when all five were
 * present, or otherwise through a default-filling constructor that it finds by reflection and
 * caches in constructorRef. toJson always writes all five keys, in the same order as the options
 * table.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions
import typesupport.TypeFactory

internal class ReadingReportModelJsonAdapter(moshi: Moshi) : JsonAdapter<ReadingReportModel>() {
    @Volatile
    private var constructorRef: Constructor<ReadingReportModel>? = null

    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for
     * next_time through 4 for finish_ids, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("next_time", "premium", "message",
        "new_remind", "finish_ids")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "nextTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "premium")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "newRemind")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(TypeFactory.parameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "finishIds")

    /**
     * 40 is the exact length of the result: 21 prefix characters, 18 for the type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ReadingReportModel").append(')') }

    override fun fromJson(reader: JsonReader): ReadingReportModel {
        // Primitive slots start at 0 or false rather than null because the reflective constructor
        // call cannot unbox null into a primitive parameter; the mask still decides whether the
        // real default replaces them.
        var nextTime: Long? = 0L
        var premium: Int? = 0
        var message: String? = null
        var newRemind: Boolean? = false
        var finishIds: List<Int>? = null
        // Set bits mark constructor parameters that fall back to their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected rather than defaulted, and a repeated key overwrites
                    // the earlier value; only a missing key leads to the default.
                    nextTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("nextTime",
                            "next_time", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    premium = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("premium",
                            "premium", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("message",
                            "message", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    newRemind = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("newRemind",
                            "new_remind", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    finishIds = listOfIntAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("finishIds",
                            "finish_ids", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1 through 0x10 of -1 leaves -32. For example, a body that lacks only
        // message clears 0x1, 0x2, 0x8 and 0x10, which leaves -28 and falls through to the
        // reflective path. Here every cast holds because each branch either stored a non-null
        // value or threw.
        if (mask == -32) {
            return ReadingReportModel(
                nextTime = nextTime as Long,
                premium = premium as Int,
                message = message as String,
                newRemind = newRemind as Boolean,
                finishIds = finishIds as List<Int>
            )
        }
        // Some values are missing; the synthetic constructor applies their defaults.
        val localConstructor: Constructor<ReadingReportModel> = this.constructorRef
            ?: ReadingReportModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The trailing mask and null fill the synthetic constructor's extra Int and marker
        // parameters; set bits make it replace the passed values with the declared defaults.
        return localConstructor.newInstance(nextTime, premium, message, newRemind, finishIds, mask, null)
    }

    /**
     * Null input throws instead of writing JSON null, so callers that need nulls must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ReadingReportModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("next_time")
        longAdapter.toJson(writer, value_.nextTime)
        writer.name("premium")
        intAdapter.toJson(writer, value_.premium)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("new_remind")
        booleanAdapter.toJson(writer, value_.newRemind)
        writer.name("finish_ids")
        listOfIntAdapter.toJson(writer, value_.finishIds)
        writer.endObject()
    }
}
