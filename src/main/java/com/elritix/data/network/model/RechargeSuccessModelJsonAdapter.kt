/*
 * Reads and writes RechargeSuccessModel as a JSON object with three keys, passing each value to a
 * Moshi adapter for Int, String or DialogRecommendModel. fromJson records the keys it saw in a
 * three-bit mask. When all three arrive it calls the primary constructor; otherwise it uses a
 * cached reflective constructor that applies the class's defaults, such as code 0 or a fresh
 * DialogRecommendModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonsupport.JsonExceptions

internal class RechargeSuccessModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<RechargeSuccessModel>() {
    @Volatile
    private var constructorRef: Constructor<RechargeSuccessModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "desc"
    )

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter(
            DialogRecommendModel::class.java,
            emptySet(), "data"
        )

    /**
     * Capacity 42 fits the result exactly: 21 prefix characters, 20 for the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RechargeSuccessModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RechargeSuccessModel {
        // code starts at 0 so the reflective call never receives null for its primitive Int
        // parameter; desc and data may stay null when absent because the mask makes the
        // constructor ignore them.
        var code: Int? = 0
        var desc: String? = null
        var data: DialogRecommendModel? = null
        // Set bits mark constructor parameters that fall back to their default values.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "code", "code",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "desc", "desc",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    // An explicit JSON null for data throws; only an absent key falls back to a
                    // new DialogRecommendModel.
                    data = dialogRecommendModelAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("data_", "data", reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0x1, 0x2 and 0x4 cleared is -8; if only code arrives, the mask is -2 and
        // the default path fills in desc and data.
        if (mask == -8) {
            return RechargeSuccessModel(
                code = code as Int,
                desc = desc as String,
                data = data as DialogRecommendModel
            )
        }
        // Some values are missing; the synthetic constructor applies their defaults.
        val localConstructor: Constructor<RechargeSuccessModel> = this.constructorRef
            ?: RechargeSuccessModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, DialogRecommendModel::class.java,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask becomes the synthetic constructor's extra Int argument, and the trailing null fills
        // its marker parameter.
        return localConstructor.newInstance(code, desc, data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: RechargeSuccessModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
