/*
 * Converts a payment result between JSON and PaymentResultModel. It reads the keys code, desc and
 * data into the properties code, message and data. fromJson accepts the keys in any order and
 * records in a bitmask which ones were read. When all three were read it calls the constructor
 * directly; otherwise it uses reflection to call the constructor that applies defaults, which is
 * looked up once and cached in constructorRef. toJson always writes all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonsupport.JsonExceptions
import java.lang.reflect.Constructor

class PaymentResultModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentResultModel>() {

    /**
     * selectName returns these indexes: 0 for code, 1 for desc, 2 for data, and -1 for any other
     * key, which is then skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "desc", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "message"
    )

    private val dialogRecommendModelAdapter: JsonAdapter<DialogRecommendModel> =
        moshi.adapter<DialogRecommendModel>(
            DialogRecommendModel::class.java, emptySet(), "data"
        )

    /**
     * Concurrent first lookups may each store a constructor here, and each stores an equal one.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentResultModel>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaymentResultModel").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentResultModel {
        var code = 0
        var message: String? = null
        var data: DialogRecommendModel? = null

        // Starts with all bits set. Reading code, desc and data clears bits 0, 1 and 2, and a
        // repeated key overwrites its earlier value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "code", "code", reader
                    )
                    mask = mask and -2
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "message", "desc", reader
                    )
                    mask = mask and -3
                }
                2 -> {
                    data = dialogRecommendModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "data_", "data", reader
                    )
                    mask = mask and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are clear. Example: code and desc alone give -1 and -2 and -3 = -4,
        // so the reflective path below runs.
        if (mask == -8) {
            return PaymentResultModel(
                code = code,
                message = message as String,
                data = data as DialogRecommendModel
            )
        }

        val constructor = constructorRef ?: PaymentResultModel::class.java.getDeclaredConstructor(
            Integer.TYPE, String::class.java, DialogRecommendModel::class.java,
            String::class.java, String::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // The mask bits of the two trailing String parameters are never cleared, so this
        // constructor takes their defaults, as it does for any key that was not read.
        return constructor.newInstance(code, message, data, null, null, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentResultModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("desc")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dialogRecommendModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
