/*
 * Converts MobileModel to and from a JSON object whose keys mobile and smscode are both required
 * strings. fromJson makes one pass over the object's names, matches each against the options
 * table, decodes values through a single shared string adapter, and builds the model only after
 * the closing brace; toJson writes the two keys in fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions

class MobileModelJsonAdapter(moshi: Moshi) : JsonAdapter<MobileModel>() {
    /**
     * Each name's position is the index selectName returns, and the when in fromJson branches on
     * that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "smscode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "mobile")

    override fun fromJson(reader: JsonReader): MobileModel {
        var mobile: String? = null
        var smsCode: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped. A key that appears twice overwrites the earlier
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> mobile = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("mobile",
                                "mobile", reader)
                1 -> smsCode = stringAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("smsCode",
                                "smscode", reader)
            }
        }
        reader.endObject()
        // An explicit JSON null already failed in the loop with unexpectedNull; an absent key
        // reaches here as null and fails with missingProperty.
        return MobileModel(
                mobile = mobile ?: throw JsonExceptions.missingProperty("mobile", "mobile",
                        reader),
                smsCode = smsCode ?: throw JsonExceptions.missingProperty("smsCode", "smscode",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MobileModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("smscode")
        stringAdapter.toJson(writer, value.smsCode)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(MobileModel)").toString()
    }
}
