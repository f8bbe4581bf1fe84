/*
 * Converts KolInfoModel to and from JSON, sharing one int adapter for both ids and one string
 * adapter for the link. fromJson clears one mask bit for each field it reads. If any field was
 * absent, it builds the object through a reflectively found default-arguments constructor cached
 * in constructorRef. toJson writes the three fields in key order.
 */
package com.elritix.common.network.model

import app.support.StaticHelpers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

class KolInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<KolInfoModel>() {

    /**
     * Cached across calls. A race between threads only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KolInfoModel>? = null

    /**
     * Indices 0 to 2 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kol_id", "book_id", "deep_link")
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>

    init {
        val emptySet = emptySet<Annotation>()
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet,"id")
        stringAdapter = moshi.adapter(String::class.java, emptySet,"deepLink")
    }

    override fun toString(): String = StaticHelpers.buildString(34, "GeneratedJsonAdapter(KolInfoModel)")

    override fun fromJson(reader: JsonReader): KolInfoModel? {
        // The helper also begins the JSON object.
        var result_id: Int? = StaticHelpers.getIntegerChecked(reader, "reader", 0)
        var result_bookId: Int? = result_id
        var result_deepLink: String? = null

        // Each property read clears its default bit.
        var mask0 = -1
        // Keys may appear in any order. Duplicates overwrite earlier values, and each successful
        // read clears its bit.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    result_id = intAdapter.fromJson(reader)
                    // These non-nullable properties reject an explicit JSON null instead of taking
                    // their defaults.
                    result_id ?: throw JsonExceptions.unexpectedNull("id", "kol_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    result_bookId = intAdapter.fromJson(reader)
                    result_bookId ?: throw JsonExceptions.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    result_deepLink = stringAdapter.fromJson(reader)
                    result_deepLink ?: throw JsonExceptions.unexpectedNull("deepLink", "deep_link", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three bits (0x1, 0x2, 0x4) were cleared, so every field was present.
        return if (mask0 == -8) {
            KolInfoModel(
                id = result_id!!,
                bookId = result_bookId!!,
                deepLink = result_deepLink!!
            )
        } else {
            // Otherwise the defaults come from the synthetic constructor. For example, if
            // deep_link is absent, mask0 is -4 with bit 0x4 set, and deepLink becomes the empty
            // string.
            val localConstructor: Constructor<KolInfoModel> = this.constructorRef ?: KolInfoModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The last argument is null because the marker parameter exists only to make the
            // synthetic signature unique.
            localConstructor.newInstance(
                result_id,
                result_bookId,
                result_deepLink,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: KolInfoModel?) {
        // Null input throws. Callers that want null output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("kol_id")
        StaticHelpers.writeValueAndString(
          value.id,
          intAdapter,
          writer,
          "book_id"
        )
        StaticHelpers.writeValueAndString(
          value.bookId,
          intAdapter,
          writer,
          "deep_link"
        )
        stringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }
}
