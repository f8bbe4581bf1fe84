/*
 * Converts BookAudioSupportModel to and from a JSON object whose "status" boolean becomes support,
 * and a Boolean adapter from the Moshi instance parses and writes it. fromJson notes in a mask
 * whether "status" came in. If it did, the primary constructor is called. Otherwise the model's
 * defaults constructor, cached after one reflective lookup, is given the mask and supplies false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.support.StaticHelpers
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class BookAudioSupportModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BookAudioSupportModel>() {
    /**
     * This is filled on the first object that lacks "status" and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<BookAudioSupportModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "support")

    @Suppress("nullability", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BookAudioSupportModel {
        // The initial false is only a placeholder for the primitive slot, and the constructor
        // ignores it while mask bit 0 is set.
        var support: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    support =
                        this.booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "support",
                            "status",
                            reader,
                        )
                    // Clearing bit 0 turns -1 into -2, the value the check below compares against.
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("NullAssertions", "NullAssertions", "NullAssertions")
        return if (mask0 == 0x1.inv()) {
            BookAudioSupportModel(
                support = support!!,
            )
        } else {
            // Fields missing from the JSON are filled in by the defaults constructor, driven by the mask.
            var constructorRef = this.constructorRef
            @Suppress("NullAssertions")
            if (constructorRef == null) {
                // The signature is the Boolean, then the Int mask, then the marker type, matching
                // the parameter list of the defaults constructor.
                constructorRef =
                    BookAudioSupportModel::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.defaultConstructorMarker,
                    )
                this.constructorRef = constructorRef
            }
            var instance = constructorRef.newInstance(support, mask0, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookAudioSupportModel?) {
        if (value_ == null) {
            // Null values are rejected here; wrap the adapter with nullSafe() to write them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        this.booleanAdapter.toJson(writer, value_.support)
        writer.endObject()
    }

    /**
     * 43 equals the character count of the literal.
     */
    override fun toString(): String = StaticHelpers.buildString(43, "GeneratedJsonAdapter(BookAudioSupportModel)")
}
