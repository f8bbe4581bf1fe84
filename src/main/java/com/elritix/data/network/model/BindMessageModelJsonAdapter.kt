/*
 * Maps BindMessageModel to and from a JSON object holding an "accounts" array of strings, which is
 * read and written through a List<String> adapter from the Moshi instance. Reading marks the field
 * in a bit mask. An object without "accounts" is built through the model's defaults constructor,
 * which leaves the list empty. That constructor is found by reflection the first time it is needed
 * and kept in a volatile field. An object that has the key goes through the primary constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import types.TypesHelper
import app.support.StaticHelpers
import jsonutil.JsonExceptions
import java.lang.reflect.Constructor

internal class BindMessageModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BindMessageModel>() {
    @Volatile
    private var constructorRef: Constructor<BindMessageModel>? = null

    /**
     * selectName yields 0 for "accounts" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "accounts",
        )

    @Suppress("nullability", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BindMessageModel {
        var accounts: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key loses both its name and its value, so the reader stays on the
                    // next property.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accounts =
                        this.listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "accounts",
                            "accounts",
                            reader,
                        )
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("NullAssertions", "NullAssertions", "NullAssertions")
        return if (mask0 == 0x1.inv()) {
            BindMessageModel(
                accounts = accounts!!,
            )
        } else {
            // Fields missing from the JSON are filled in by the defaults constructor, driven by the mask.
            var constructorRef = this.constructorRef
            @Suppress("NullAssertions")
            if (constructorRef == null) {
                constructorRef =
                    BindMessageModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.defaultConstructorMarker,
                    )
                this.constructorRef = constructorRef
            }
            // accounts is null here when absent, and the still-set mask bit 0 tells the
            // constructor to use emptyList().
            var instance = constructorRef.newInstance(accounts, mask0, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindMessageModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accounts")
        this.listOfStringAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    override fun toString(): String = StaticHelpers.buildString(38, "GeneratedJsonAdapter(BindMessageModel)")
}
