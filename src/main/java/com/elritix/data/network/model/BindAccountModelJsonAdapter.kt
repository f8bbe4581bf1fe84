/*
 * Converts BindAccountModel to and from a JSON object whose only key is "accounts", and hands the
 * list itself to a List<AccountListModel> adapter obtained from the Moshi instance. fromJson walks
 * the object's names, skips any it does not know, and clears a bit in a mask when "accounts"
 * arrives. When that bit is cleared it calls the primary constructor. Otherwise it reflects on the
 * model's defaults constructor, which is looked up once and cached in a volatile field. toJson
 * writes the one key back.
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

internal class BindAccountModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BindAccountModel>() {
    /**
     * This stays null until the first read that lacks "accounts". It is volatile so that a
     * looked-up constructor is seen by other threads, and two lookups that race only store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BindAccountModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("accounts")

    private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
        moshi.adapter(
            TypesHelper.newParameterizedType(
                List::class.java,
                AccountListModel::class.java,
            ),
            emptySet(),
            "accounts",
        )

    @Suppress("nullability", "DEPRECATION")
    override fun fromJson(reader: JsonReader): BindAccountModel {
        var accounts: List<AccountListModel>? = null
        // The mask starts with all bits set, and reading "accounts" clears bit 0, so -1 becomes
        // ~1, which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default.
                    accounts =
                        this.listOfAccountListModelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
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
            BindAccountModel(
                accounts = accounts!!,
            )
        } else {
            // Fields missing from the JSON are filled in by the defaults constructor, driven by the mask.
            var constructorRef = this.constructorRef
            @Suppress("NullAssertions")
            if (constructorRef == null) {
                // The parameter order must match the model: the list, then the Int mask, then the
                // marker type.
                constructorRef =
                    BindAccountModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.defaultConstructorMarker,
                    )
                this.constructorRef = constructorRef
            }
            var instance = constructorRef.newInstance(accounts, mask0, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: BindAccountModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accounts")
        this.listOfAccountListModelAdapter.toJson(writer, value_.accounts)
        writer.endObject()
    }

    /**
     * 38 equals the character count of the literal.
     */
    override fun toString(): String = StaticHelpers.buildString(38, "GeneratedJsonAdapter(BindAccountModel)")
}
