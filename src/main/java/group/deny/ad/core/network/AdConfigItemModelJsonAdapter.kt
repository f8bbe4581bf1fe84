/*
 * Converts AdConfigItemModel to and from JSON using one Moshi adapter per value type. Reading
 * walks the object key by key, skips unknown keys, rejects explicit nulls, and records in a
 * bitmask which of the five fields were seen. If all five were present, the plain constructor is
 * called. Otherwise the bitmask goes to Kotlin's default-arguments constructor, which fills each
 * missing field with its declared default.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonExceptions

internal class AdConfigItemModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdConfigItemModel>() {
    /**
     * selectName returns an index into this list, so the order here fixes case numbers 0 to 4 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "display",
        "refresh_time",
        "ad_id",
        "type"
    )

    /**
     * Shared by id and adId; the int adapter below is likewise shared by display and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "display"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "refreshTime"
    )

    /**
     * Cached after the first reflective lookup. Two threads racing here may each look it up, but
     * both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? =
        null

    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var id: String? = null
        // These starting values are placeholders. A field left unread keeps its mask bit set, and
        // the constructor then uses the declared default instead, so type still becomes 1.
        var display: Int? = 0
        var refreshTime: Long? = 0L
        var adId: String? = null
        var type: Int? = 0
        // All 32 bits start set, and reading a field clears its own bit: id is bit 0 and type is
        // bit 4.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default,
                    // and the error names both the property and the JSON key.
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    display = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "display",
                        "display",
                        reader
                    )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    refreshTime = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "refreshTime",
                        "refresh_time",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "adId",
                        "ad_id",
                        reader
                    )
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every field was present. For
        // example, input with only id and type leaves the mask at 0xffffffee, so display,
        // refreshTime and adId default to 0, 0L and an empty string.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are non-null, we can call the constructor
            @Suppress("UNCHECKED_CAST")
            return AdConfigItemModel(
                id = id as String,
                display = display as Int,
                refreshTime = refreshTime as Long,
                adId = adId as String,
                type = type as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then the non-default constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AdConfigItemModel> = this.constructorRef
                ?: AdConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.java, Long::class.java, String::class.java,
                    Int::class.java, Int::class.java, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that distinguishes Kotlin's synthetic
            // defaults constructor from the regular one.
            return localConstructor.newInstance(
                id,
                display,
                refreshTime,
                adId,
                type,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field, defaults included, in the same key order as options.
     */
    override fun toJson(writer: JsonWriter, value_: AdConfigItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("display")
        intAdapter.toJson(writer, value_.display)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value_.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity of 39 is exactly the length of the resulting string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter").append('(').append("AdConfigItemModel").append(')')
    }
}
